/*
 * Lists matches in a RecyclerView with a header at position 0, one card per match at positions 1
 * to n, and a footer at n + 1 only while there are fewer than MATCH_LIMIT_FOR_FOOTER matches. The
 * mutators change mMatches and then send fine-grained notifications, shifting list indices by one
 * for the header. They call notifyFooterChange with the count before the change, so the footer row
 * appears or disappears. setHeaderView must supply the header view before row 0 is created.
 */
package app.again.android.ui.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.again.android.R;
import app.again.android.libs.Environment;
import app.again.android.models.match.Match;
import app.again.android.ui.customview.OnceMatchCardView;

import java.util.ArrayList;
import java.util.List;

public class MatchAdapter extends RecyclerView.Adapter<MatchAdapter.ViewHolder> {

    private static final int HEADER_TYPE = 1;
    private static final int MATCH_TYPE = 2;
    private static final int FOOTER_TYPE = 3;
    private static final int MATCH_LIMIT_FOR_FOOTER = 3;
    private List<Match> mMatches;
    private LayoutInflater mLayoutInflater;
    private Environment mEnvironment;
    private View mHeaderView;
    private View mFooterView;
    private OnceMatchCardView.MatchCardButtonClickListener mMatchCardButtonClickListener;

    public MatchAdapter(LayoutInflater layoutInflater, Environment environment, OnceMatchCardView.MatchCardButtonClickListener listener) {
        mMatchCardButtonClickListener = listener;
        mLayoutInflater = layoutInflater;
        mEnvironment = environment;
        mMatches = new ArrayList<>();
    }

    public void addAll(List<Match> matches) {
        int matchesSize = mMatches.size();
        mMatches.addAll(matches);

        // New matches land after the old ones, at rows matchesSize + 1 onward. Example: 1 match
        // plus 2 new inserts rows 2 and 3, then the footer, now pushed to row 4, is removed.
        notifyItemRangeInserted(matchesSize + 1, matches.size());
        notifyFooterChange(matchesSize);
    }

    public void add(int position, Match match) {
        mMatches.add(position, match);
        notifyItemInserted(position + 1);
        // The count before the insert is the new size minus one.
        notifyFooterChange(mMatches.size() - 1);
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return HEADER_TYPE;
        } else if (mMatches.size() < MATCH_LIMIT_FOR_FOOTER && position == mMatches.size() + 1){
            return FOOTER_TYPE;
        } else {
            return MATCH_TYPE;
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder viewHolder;
        if (viewType == HEADER_TYPE) {
            // The header holder wraps the one view from setHeaderView; a null view there makes the
            // RecyclerView.ViewHolder constructor throw.
            viewHolder = new ViewHolder(null, mHeaderView, null);
        } else if (viewType == FOOTER_TYPE) {
            // A footer is inflated for each footer holder, and mFooterView keeps the latest one.
            mFooterView = mLayoutInflater.inflate(R.layout.widget_footer_history, parent, false);
            viewHolder = new ViewHolder(null, null, mFooterView);
        } else {
            OnceMatchCardView onceMatchCardView = (OnceMatchCardView) mLayoutInflater.inflate(R.layout.card_match, parent, false);
            onceMatchCardView.setMatchCardButtonClickListener(mMatchCardButtonClickListener);
            onceMatchCardView.setEnvironment(mEnvironment);
            viewHolder = new ViewHolder(onceMatchCardView, null,null);
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        if (getItemViewType(position) == HEADER_TYPE){
            mHeaderView.invalidate();
        } else if (getItemViewType(position) == MATCH_TYPE) {
            // getItem subtracts the header row, so row 1 is match 0.
            Match match = getItem(position);
            holder.mOnceMatchCardView.bind(match);
        }
    }

    @Override
    public int getItemCount() {
        // getHeadersCount counts the footer too: 2 matches give 4 rows, and 3 matches also give 4.
        return mMatches.size() + getHeadersCount();
    }

    public int getMatchesCount() {
        return mMatches.size();
    }

    public void clear() {
        int matchSize = mMatches.size();
        mMatches.clear();
        // Rows 1 to matchSize are removed; with fewer than three matches before, the footer simply
        // moves up to row 1, otherwise notifyFooterChange inserts it there.
        notifyItemRangeRemoved(1, matchSize);
        notifyFooterChange(matchSize);
    }

    public void changeAllMatches(List<Match> matches) {
        mMatches.clear();
        mMatches.addAll(0,matches);
        notifyDataSetChanged();
    }

    public Match getItem(int position) {
        return mMatches.get(position - 1);
    }

    public void remove(Match item) {
        // The match must be in the list, since its index is read before removal.
        int position = mMatches.indexOf(item);
        mMatches.remove(item);
        // The index comes from the match list, so the header's row is added to it.
        notifyItemRemoved(position + 1);
        // size + 1 is the count before removal. Example: going from 3 matches down to 2 inserts a
        // footer at row 3.
        notifyFooterChange(mMatches.size() + 1);
    }

    public void update(int position, Match match) {
        // The list index is shifted by one for the header's row only when notified.
        mMatches.set(position, match);
        notifyItemChanged(position + 1);
    }

    /**
     * Tells of the footer's row, right after the last match, when the match count crossed
     * MATCH_LIMIT_FOR_FOOTER from matchesBefore.
     */
    private void notifyFooterChange(int matchesBefore) {
        // matchesBefore below the limit means the footer was shown; the rows before it have
        // already shifted, so its row is taken from the new size.
        boolean hadFooter = matchesBefore < MATCH_LIMIT_FOR_FOOTER;
        if (hadFooter && mMatches.size() >= MATCH_LIMIT_FOR_FOOTER) {
            notifyItemRemoved(mMatches.size() + 1);
        } else if (!hadFooter && mMatches.size() < MATCH_LIMIT_FOR_FOOTER) {
            notifyItemInserted(mMatches.size() + 1);
        }
    }

    public int getHeadersCount() {
        // Rows beyond the matches: the header, plus the footer while under the limit.
        if (mMatches.size() < MATCH_LIMIT_FOR_FOOTER){
            return 2;
        } else {
            return 1;
        }
    }

    public void setHeaderView(View headerView) {
        mHeaderView = headerView;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public OnceMatchCardView mOnceMatchCardView;
        public View mHeaderListView;
        public View mFooterListView;

        public ViewHolder(OnceMatchCardView onceMatchCardView, View headerListView, View footerListView) {
            super(onceMatchCardView != null ? onceMatchCardView : headerListView != null ? headerListView : footerListView);

            mOnceMatchCardView = onceMatchCardView;
            mHeaderListView = headerListView;
            mFooterListView = footerListView;
        }

        /**
         * Hiding sets GONE and a 0 by 0 size so the row takes no space; showing restores
         * wrap-content height and full width. The cast needs layout params set by a RecyclerView.
         */
        public void setVisibility(boolean visible) {

            RecyclerView.LayoutParams param = (RecyclerView.LayoutParams) itemView.getLayoutParams();

            if (visible) {
                param.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                param.width = ViewGroup.LayoutParams.MATCH_PARENT;
                itemView.setVisibility(View.VISIBLE);
            } else {
                itemView.setVisibility(View.GONE);
                param.height = 0;
                param.width = 0;
            }

            itemView.setLayoutParams(param);
        }
    }

    public Match getLastMatch() {
        if (mMatches != null && mMatches.size() > 0) {
            return mMatches.get(mMatches.size() - 1);
        }
        return null;
    }
}

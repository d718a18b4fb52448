/*
 * Maps temporary profile options in both directions. fromJson reads the envelope's option list
 * and, when it is non-empty, delegates to temporaryProfileOptionsFromJson, which converts each
 * profile option and its nested extra-info options, replacing null strings with "". toJsonBody
 * goes the other way, rebuilding option and nested envelopes and wrapping them in a
 * TemporaryProfileOptionsEnvelope and then a TemporaryProfileOptionsBody. Both directions keep
 * list order and nesting.
 */
package app.again.android.network.webservices.adapters;

import app.again.android.models.appconfig.TemporaryOption;
import app.again.android.models.appconfig.TemporaryProfileOption;
import app.again.android.network.webservices.jsonmodels.commons.TemporaryOptionEnvelope;
import app.again.android.network.webservices.jsonmodels.commons.TemporaryProfileOptionEnvelope;
import app.again.android.network.webservices.jsonmodels.commons.TemporaryProfileOptionsBody;
import app.again.android.network.webservices.jsonmodels.commons.TemporaryProfileOptionsEnvelope;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;

public final class TemporaryProfileOptionsAdapter {
    public static final TemporaryProfileOptionsAdapter INSTANCE = new TemporaryProfileOptionsAdapter();

    private TemporaryProfileOptionsAdapter() {
    }

    public static final List<TemporaryProfileOption> fromJson(TemporaryProfileOptionsEnvelope temporaryProfileOptionsEnvelope) {
        Intrinsics.checkParameterIsNotNull(temporaryProfileOptionsEnvelope, "temporaryProfileOptionsEnvelope");
        List listOfOptionItems = temporaryProfileOptionsEnvelope.getListOfOptionItems();
        // An empty list short-circuits to the shared EmptyList; isEmpty is called directly, so
        // getListOfOptionItems must return a list, not null.
        if (!listOfOptionItems.isEmpty()) {
            return INSTANCE.temporaryProfileOptionsFromJson(listOfOptionItems);
        }
        return (List) EmptyList.INSTANCE;
    }

    /**
     * Values are copied as they are, with no empty-string defaults; the outer list and each nested
     * list are presized from their sources.
     */
    public static final TemporaryProfileOptionsBody toJsonBody(List<TemporaryProfileOption> temporaryProfileOptions) {
        Intrinsics.checkParameterIsNotNull(temporaryProfileOptions, "temporaryProfileOptions");
        Iterable<TemporaryProfileOption> options = temporaryProfileOptions;
        List arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault((Iterable) options, 10));
        for (TemporaryProfileOption temporaryProfileOption : options) {
            String id = temporaryProfileOption.getId();
            String profileDetailsEntry = temporaryProfileOption.getProfileDetailsEntry();
            String profileDetailsEntryIcon = temporaryProfileOption.getProfileDetailsEntryIcon();
            String matchSectionTitle = temporaryProfileOption.getMatchSectionTitle();
            // getProfileExtraInfoList is iterated directly, so each model must carry a non-null
            // extra-info list, which may be empty.
            Iterable<TemporaryOption> profileExtraInfoList = (Iterable) temporaryProfileOption.getProfileExtraInfoList();
            List arrayList2 = new ArrayList(CollectionsKt.collectionSizeOrDefault((Iterable) profileExtraInfoList, 10));
            for (TemporaryOption temporaryOption : profileExtraInfoList) {
                arrayList2.add(new TemporaryOptionEnvelope(temporaryOption.getId(), temporaryOption.getName(), temporaryOption.getText(), temporaryOption.getPictureUrl()));
            }
            // Each profile option envelope gets its own freshly built list of nested option
            // envelopes.
            arrayList.add(new TemporaryProfileOptionEnvelope(id, profileDetailsEntry, profileDetailsEntryIcon, matchSectionTitle, (List) arrayList2));
        }
        TemporaryProfileOptionsEnvelope temporaryProfileOptionsEnvelope = new TemporaryProfileOptionsEnvelope(arrayList);
        // Callers get the envelope wrapped in a body, not the bare envelope.
        return new TemporaryProfileOptionsBody(temporaryProfileOptionsEnvelope);
    }

    /**
     * Private helper reached only through fromJson; it expects a non-null list whose entries each
     * carry a non-null extra-info list.
     */
    private final List<TemporaryProfileOption> temporaryProfileOptionsFromJson(List<TemporaryProfileOptionEnvelope> list) {
        Iterable<TemporaryProfileOptionEnvelope> envelopes = list;
        Collection arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault((Iterable) envelopes, 10));
        for (TemporaryProfileOptionEnvelope temporaryProfileOptionEnvelope : envelopes) {
            List arrayList2;
            // Each missing id, entry text or icon becomes "", so an envelope holding only a
            // match-section title yields ("", "", "", title, nested list).
            String profileItemId = temporaryProfileOptionEnvelope.getProfileItemId();
            if (profileItemId == null) {
                profileItemId = "";
            }
            String profileDetailsEntry = temporaryProfileOptionEnvelope.getProfileDetailsEntry();
            if (profileDetailsEntry == null) {
                profileDetailsEntry = "";
            }
            String profileDetailsEntryIcon = temporaryProfileOptionEnvelope.getProfileDetailsEntryIcon();
            if (profileDetailsEntryIcon == null) {
                profileDetailsEntryIcon = "";
            }
            // Unlike the other three strings, the match-section title gets no default and may stay
            // null.
            String matchSectionTitle = temporaryProfileOptionEnvelope.getMatchSectionTitle();
            Iterable<TemporaryOptionEnvelope> profileExtraInfoList = (Iterable) temporaryProfileOptionEnvelope.getProfileExtraInfoList();
            Collection arrayList3 = new ArrayList(CollectionsKt.collectionSizeOrDefault((Iterable) profileExtraInfoList, 10));
            // Nested options get the same treatment: any null id, name, text or picture URL
            // becomes "", giving TemporaryOption("", "", "", "") for an entry with no fields.
            for (TemporaryOptionEnvelope temporaryOptionEnvelope : profileExtraInfoList) {
                String id;
                String name;
                String text;
                String pictureUrl;
                id = temporaryOptionEnvelope.getId();
                if (id == null) {
                    id = "";
                }
                name = temporaryOptionEnvelope.getName();
                if (name == null) {
                    name = "";
                }
                text = temporaryOptionEnvelope.getText();
                if (text == null) {
                    text = "";
                }
                pictureUrl = temporaryOptionEnvelope.getPictureUrl();
                if (pictureUrl == null) {
                    pictureUrl = "";
                }
                arrayList3.add(new TemporaryOption(id, name, text, pictureUrl));
            }
            // The nested list is built fresh for each profile option, so no list is shared between
            // options.
            arrayList2 = (List) arrayList3;
            arrayList.add(new TemporaryProfileOption(profileItemId, profileDetailsEntry, profileDetailsEntryIcon, matchSectionTitle, arrayList2));
        }
        // The returned list follows the input order.
        return (List) arrayList;
    }
}

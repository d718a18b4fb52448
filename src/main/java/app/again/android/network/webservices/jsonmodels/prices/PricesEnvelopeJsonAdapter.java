/*
 * Converts a PricesEnvelope to and from a JSON object with six keys: a credits map of String to
 * Integer, a plans list, three lists of SubscriptionEnvelope and a list of used trial plan
 * strings. The constructor asks moshi for one adapter per field type, passing Map or List together
 * with their element classes. fromJson reads each key into a local holder with a found flag, then
 * copies a default instance and replaces only the fields whose keys appeared. toJson writes all
 * six keys in the options order.
 */
package app.again.android.network.webservices.jsonmodels.prices;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.g;
import com.squareup.moshi.m;
import com.squareup.moshi.o;
import com.squareup.moshi.q;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.a.u;
import kotlin.c.b.h;

public final class PricesEnvelopeJsonAdapter extends JsonAdapter<PricesEnvelope> {

  /**
   * The indices follow this order: credits, plans, subscriptions, subscriptions_trials,
   * google_trials, used_trial_plans. Cases 0 to 5 in fromJson depend on it.
   */
  private final g.a_2 options;
  private final JsonAdapter<Map<String, Integer>> nullableMapOfStringIntAdapter;
  private final JsonAdapter<List<PlanEnvelope>> nullableListOfPlanEnvelopeAdapter;
  /**
   * One adapter serves subscriptions, subscriptions_trials and google_trials, since all three hold
   * lists of the same element type.
   */
  private final JsonAdapter<List<SubscriptionEnvelope>> nullableListOfSubscriptionEnvelopeAdapter;
  private final JsonAdapter<List<String>> nullableListOfStringAdapter;

  public PricesEnvelopeJsonAdapter(o moshi) {

    g.a_2 jsonReaderOptions = g.a_2.a("credits", "plans", "subscriptions", "subscriptions_trials", "google_trials", "used_trial_plans");
    h.a(jsonReaderOptions, "JsonReader.Options.of(\"c\u2026als\", \"used_trial_plans\")");
    this.options = jsonReaderOptions;

    // The adapter is stored as Map<String, Integer>, so credit values come back typed as Integer
    // keyed by String.
    JsonAdapter<Map<String, Integer>> mapJsonAdapter = moshi.a(q.a(Map.class, new Type[]{String.class, Integer.class}), (Set) u.a, "credits");
    h.a(mapJsonAdapter, "moshi.adapter<Map<String\u2026ns.emptySet(), \"credits\")");
    this.nullableMapOfStringIntAdapter = mapJsonAdapter;

    JsonAdapter<List<PlanEnvelope>> listJsonAdapter = moshi.a(q.a(List.class, new Type[]{PlanEnvelope.class}), (Set) u.a, "plans");
    h.a(listJsonAdapter, "moshi.adapter<List<PlanE\u2026ions.emptySet(), \"plans\")");
    this.nullableListOfPlanEnvelopeAdapter = listJsonAdapter;

    JsonAdapter<List<SubscriptionEnvelope>> subscriptionJsonAdapter = moshi.a(q.a(List.class, new Type[]{SubscriptionEnvelope.class}), (Set) u.a, "subscriptions");
    h.a(subscriptionJsonAdapter, "moshi.adapter<List<Subsc\u2026tySet(), \"subscriptions\")");
    this.nullableListOfSubscriptionEnvelopeAdapter = subscriptionJsonAdapter;

    // Requested under the name "usedTrialPlans" and used only for the used_trial_plans key.
    JsonAdapter<List<String>> stringJsonAdapter = moshi.a(q.a(List.class, new Type[]{String.class}), (Set) u.a, "usedTrialPlans");
    h.a(stringJsonAdapter, "moshi.adapter<List<Strin\u2026ySet(), \"usedTrialPlans\")");
    this.nullableListOfStringAdapter = stringJsonAdapter;
  }

  @Override
  public PricesEnvelope fromJson(g reader) throws IOException {

    reader.c();

    Map<String, Integer> credits = null;
    List<PlanEnvelope> plans = null;
    List<SubscriptionEnvelope> subscriptions = null;
    List<SubscriptionEnvelope> subscriptions_trials = null;
    List<SubscriptionEnvelope> google_trials = null;
    List<String> used_trial_plans = null;

    // There are six flags, one per key: a key sent as null overrides the default, while an absent
    // key leaves the default in place.
    boolean useTrialPlansFound = false;
    boolean getTrialsFound = false;
    boolean subsTrialsFound = false;
    boolean subsFound = false;
    boolean plansFound = false;
    boolean creditsFound = false;

    loop:
    while (true) {
      if (!reader.e()) {
        break loop;
      }
      switch (reader.a(this.options)) {

        case -1:
          reader.g();
          reader.n();
          break;

        case 0:
          credits = nullableMapOfStringIntAdapter.fromJson(reader);
          creditsFound = true;
          break;

        case 1:
          plans = nullableListOfPlanEnvelopeAdapter.fromJson(reader);
          plansFound = true;
          break;

        case 2:
          subscriptions = nullableListOfSubscriptionEnvelopeAdapter.fromJson(reader);
          subsFound = true;
          break;

        case 3:
          subscriptions_trials = nullableListOfSubscriptionEnvelopeAdapter.fromJson(reader);
          subsTrialsFound = true;
          break;

        case 4:
          // Holder and flag names differ here: google_trials sets getTrialsFound, and
          // used_trial_plans sets useTrialPlansFound. Keep each pairing when editing the copy
          // below.
          google_trials = nullableListOfSubscriptionEnvelopeAdapter.fromJson(reader);
          getTrialsFound = true;
          break;

        case 5:
          used_trial_plans = nullableListOfStringAdapter.fromJson(reader);
          useTrialPlansFound = true;
          break;

        // Indices outside 0 to 5 go straight back to the loop test, and since nothing follows the
        // switch, continue and break act the same.
        default:
          continue;
      }
    }
    reader.d();

    // The default instance is used only for its getters. For example, input {"plans":[]} yields an
    // empty plans list, while credits and the other four lists keep their default values.
    PricesEnvelope result = new PricesEnvelope(null, null, null, null, null, null, 63, null);

    // Argument order must match the PricesEnvelope copy signature: credits, plans, subscriptions,
    // subscriptions trials, google trials, used trial plans.
    return result.copy(
        creditsFound ? credits : result.getCredits(),
        plansFound ? plans : result.getPlans(),
        subsFound ? subscriptions : result.getSubscriptions(),
        subsTrialsFound ? subscriptions_trials : result.getSubscriptionsTrials(),
        getTrialsFound ? google_trials : result.getGoogleTrials(),
        useTrialPlansFound ? used_trial_plans : result.getUsedTrialPlans()
    );
  }

  @Override
  public void toJson(m writer, PricesEnvelope value) throws IOException {

    // A null value is refused with the nullSafe() hint, and non-null values have each list or map
    // handed whole to its adapter below.
    if (value == null) {
      throw new NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.");
    } else {
      writer.c();
      writer.b("credits");
      nullableMapOfStringIntAdapter.toJson(writer, value.getCredits());
      writer.b("plans");
      nullableListOfPlanEnvelopeAdapter.toJson(writer, value.getPlans());
      writer.b("subscriptions");
      nullableListOfSubscriptionEnvelopeAdapter.toJson(writer, value.getSubscriptions());
      writer.b("subscriptions_trials");
      nullableListOfSubscriptionEnvelopeAdapter.toJson(writer, value.getSubscriptionsTrials());
      writer.b("google_trials");
      nullableListOfSubscriptionEnvelopeAdapter.toJson(writer, value.getGoogleTrials());
      writer.b("used_trial_plans");
      nullableListOfStringAdapter.toJson(writer, value.getUsedTrialPlans());
      writer.d();
    }
  }

  @Override
  public String toString() {
    // Fixed label naming the adapted type.
    return "GeneratedJsonAdapter(PricesEnvelope)";
  }

}

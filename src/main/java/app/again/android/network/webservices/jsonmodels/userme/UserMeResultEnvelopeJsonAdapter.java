/*
 * Converts between a JSON object with eleven snake_case keys and a UserMeResultEnvelope by handing
 * every value to one of eight nested adapters, which the constructor fetches from the moshi
 * instance and every later call reuses. fromJson gathers each value into a local that stays null
 * until its key is read. It throws JsonDataException when a key other than passed_reason carries
 * null, then lays the gathered values over a default-constructed envelope through copy. toJson
 * writes all eleven keys in one fixed order.
 */
package app.again.android.network.webservices.jsonmodels.userme;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.g;
import com.squareup.moshi.m;
import com.squareup.moshi.o;

import java.io.IOException;
import java.util.Set;

import kotlin.a.u;
import kotlin.c.b.h;

public final class UserMeResultEnvelopeJsonAdapter extends JsonAdapter<UserMeResultEnvelope> {
   /**
    * Built from the eleven JSON key names, and the switch in fromJson goes through it; the case
    * numbers 0 to 10 follow the order of those names.
    */
   private final g.a_2 options;
   private final JsonAdapter<UserMeEnvelope> userMeEnvelopeAdapter;
   private final JsonAdapter<UserNotificationSettingsEnvelope> userNotificationSettingsEnvelopeAdapter;
   /**
    * One instance serves four fields: will_be_matched, pending_validation, is_fb_processing and
    * has_rated_today.
    */
   private final JsonAdapter<Boolean> booleanAdapter;
   /**
    * Built from String.class, like stringAdapter; the two differ only in fromJson, which accepts a
    * null from this one but throws for a null from stringAdapter.
    */
   private final JsonAdapter<String> nullableStringAdapter;
   private final JsonAdapter<Float> floatAdapter;
   private final JsonAdapter<Integer> intAdapter;
   /**
    * Used only for base_url, whose null fromJson rejects.
    */
   private final JsonAdapter<String> stringAdapter;
   private final JsonAdapter<Long> longAdapter;

   /**
    * Looks up every nested adapter once, so reading and writing never query moshi again; the
    * Boolean, Float, Integer and Long adapters are requested for the primitive TYPE classes.
    */
   public UserMeResultEnvelopeJsonAdapter(o moshi) {
      super();
      h.b(moshi, "moshi");
      // The order here fixes the case numbers in fromJson, so inserting or reordering a name
      // without renumbering the cases would put values into the wrong fields.
      g.a_2 readerOptions = g.a_2.a("user", "notifications", "will_be_matched", "pending_validation", "passed_reason", "is_fb_processing", "has_rated_today", "quality_ratio", "ms_level", "base_url", "next_vip_match_at");
      h.a(readerOptions, "JsonReader.Options.of(\"u…rl\", \"next_vip_match_at\")");
      this.options = readerOptions;
      JsonAdapter adapter = moshi.a(UserMeEnvelope.class, (Set)u.a, "user");
      h.a(adapter, "moshi.adapter<UserMeEnve…tions.emptySet(), \"user\")");
      this.userMeEnvelopeAdapter = adapter;
      adapter = moshi.a(UserNotificationSettingsEnvelope.class, (Set)u.a, "notifications");
      h.a(adapter, "moshi.adapter<UserNotifi…tySet(), \"notifications\")");
      this.userNotificationSettingsEnvelopeAdapter = adapter;
      adapter = moshi.a(Boolean.TYPE, (Set)u.a, "willBeMatched");
      h.a(adapter, "moshi.adapter<Boolean>(B…tySet(), \"willBeMatched\")");
      this.booleanAdapter = adapter;
      adapter = moshi.a(String.class, (Set)u.a, "passedReason");
      h.a(adapter, "moshi.adapter<String?>(S…ptySet(), \"passedReason\")");
      this.nullableStringAdapter = adapter;
      adapter = moshi.a(Float.TYPE, (Set)u.a, "qualityRatio");
      h.a(adapter, "moshi.adapter<Float>(Flo…ptySet(), \"qualityRatio\")");
      this.floatAdapter = adapter;
      adapter = moshi.a(Integer.TYPE, (Set)u.a, "msLevel");
      h.a(adapter, "moshi.adapter<Int>(Int::…ns.emptySet(), \"msLevel\")");
      this.intAdapter = adapter;
      adapter = moshi.a(String.class, (Set)u.a, "baseUrl");
      h.a(adapter, "moshi.adapter<String>(St…ns.emptySet(), \"baseUrl\")");
      this.stringAdapter = adapter;
      adapter = moshi.a(Long.TYPE, (Set)u.a, "nextVipMatchAt");
      h.a(adapter, "moshi.adapter<Long>(Long…ySet(), \"nextVipMatchAt\")");
      this.longAdapter = adapter;
   }

   /**
    * Reads one JSON object and builds an envelope. A key that never appears takes the default
    * envelope's value, and an explicit null throws, except for passed_reason.
    */
   @Override
   public UserMeResultEnvelope fromJson(g reader) throws IOException {
      h.b(reader, "reader");
      reader.c();
      // Null in each of these locals means the key was not seen; a key that appears twice keeps
      // its last value.
      UserMeEnvelope user = null;
      UserNotificationSettingsEnvelope notifications = null;
      Boolean willBeMatched = null;
      Boolean pendingValidation = null;
      String passedReason = null;
      // passed_reason may legitimately be null, so presence is tracked separately
      boolean passedReasonSet = false;
      Boolean isFbProcessing = null;
      Boolean hasRatedToday = null;
      Float qualityRatio = null;
      Integer msLevel = null;
      String baseUrl = null;
      Long nextVipMatchAt = null;

      while(reader.e()) {
         switch(reader.a(this.options)) {
         // Assigns no field, so whatever the reader consumes here has no effect on the result.
         case -1:
            reader.g();
            reader.n();
            break;
         case 0:
            // Each non-nullable case throws as soon as its adapter returns null, and the message
            // names the property and adds reader.o().
            user = this.userMeEnvelopeAdapter.fromJson(reader);
            if (user == null) {
               throw new JsonDataException("Non-null value 'user' was null at " + reader.o());
            }
            break;
         case 1:
            notifications = this.userNotificationSettingsEnvelopeAdapter.fromJson(reader);
            if (notifications == null) {
               throw new JsonDataException("Non-null value 'notifications' was null at " + reader.o());
            }
            break;
         case 2:
            Boolean willBeMatchedValue = this.booleanAdapter.fromJson(reader);
            if (willBeMatchedValue == null) {
               throw new JsonDataException("Non-null value 'willBeMatched' was null at " + reader.o());
            }

            willBeMatched = willBeMatchedValue;
            break;
         case 3:
            Boolean pendingValidationValue = this.booleanAdapter.fromJson(reader);
            if (pendingValidationValue == null) {
               throw new JsonDataException("Non-null value 'pendingValidation' was null at " + reader.o());
            }

            pendingValidation = pendingValidationValue;
            break;
         case 4:
            // No null check, so JSON null is stored as a real value, and the flag records that the
            // key was present.
            passedReason = this.nullableStringAdapter.fromJson(reader);
            passedReasonSet = true;
            break;
         case 5:
            Boolean isFbProcessingValue = this.booleanAdapter.fromJson(reader);
            if (isFbProcessingValue == null) {
               throw new JsonDataException("Non-null value 'isFbProcessing' was null at " + reader.o());
            }

            isFbProcessing = isFbProcessingValue;
            break;
         case 6:
            Boolean hasRatedTodayValue = this.booleanAdapter.fromJson(reader);
            if (hasRatedTodayValue == null) {
               throw new JsonDataException("Non-null value 'hasRatedToday' was null at " + reader.o());
            }

            hasRatedToday = hasRatedTodayValue;
            break;
         case 7:
            Float qualityRatioValue = this.floatAdapter.fromJson(reader);
            if (qualityRatioValue == null) {
               throw new JsonDataException("Non-null value 'qualityRatio' was null at " + reader.o());
            }

            qualityRatio = qualityRatioValue;
            break;
         case 8:
            Integer msLevelValue = this.intAdapter.fromJson(reader);
            if (msLevelValue == null) {
               throw new JsonDataException("Non-null value 'msLevel' was null at " + reader.o());
            }

            msLevel = msLevelValue;
            break;
         case 9:
            // Assigned directly; the null check below still makes a null base_url throw rather
            // than fall back to the default.
            baseUrl = this.stringAdapter.fromJson(reader);
            if (baseUrl == null) {
               throw new JsonDataException("Non-null value 'baseUrl' was null at " + reader.o());
            }
            break;
         case 10:
            Long nextVipMatchAtValue = this.longAdapter.fromJson(reader);
            if (nextVipMatchAtValue == null) {
               throw new JsonDataException("Non-null value 'nextVipMatchAt' was null at " + reader.o());
            }

            nextVipMatchAt = nextVipMatchAtValue;
         }
      }

      reader.d();
      // Built only to supply fallback values through its getters for keys missing from the input.
      UserMeResultEnvelope defaults = new UserMeResultEnvelope((UserMeEnvelope)null, (UserNotificationSettingsEnvelope)null, false, false, (String)null, false, false, 0.0F, 0, (String)null, 0L, 2047, null);
      // Each argument takes the parsed value when non-null, else the default's getter.
      // passed_reason depends on the flag instead: input {"passed_reason": null} passes null, but
      // input without that key passes defaults.getPassedReason().
      return defaults.copy(user != null ? user : defaults.getUser(), notifications != null ? notifications : defaults.getNotifications(), willBeMatched != null ? willBeMatched : defaults.getWillBeMatched(), pendingValidation != null ? pendingValidation : defaults.getPendingValidation(), !passedReasonSet ? defaults.getPassedReason() : passedReason, isFbProcessing != null ? isFbProcessing : defaults.isFbProcessing(), hasRatedToday != null ? hasRatedToday : defaults.getHasRatedToday(), qualityRatio != null ? qualityRatio : defaults.getQualityRatio(), msLevel != null ? msLevel : defaults.getMsLevel(), baseUrl != null ? baseUrl : defaults.getBaseUrl(), nextVipMatchAt != null ? nextVipMatchAt : defaults.getNextVipMatchAt());
   }

   /**
    * Throws NullPointerException for a null envelope. Otherwise it writes every key, in the same
    * order as the options list, passing each getter's value to the nested adapter that fromJson
    * uses for that key.
    */
   @Override
   public void toJson(m writer, UserMeResultEnvelope value) throws IOException {
      h.b(writer, "writer");
      if (value == null) {
         throw new NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.");
      } else {
         writer.c();
         writer.b("user");
         this.userMeEnvelopeAdapter.toJson(writer, value.getUser());
         writer.b("notifications");
         this.userNotificationSettingsEnvelopeAdapter.toJson(writer, value.getNotifications());
         writer.b("will_be_matched");
         this.booleanAdapter.toJson(writer, value.getWillBeMatched());
         writer.b("pending_validation");
         this.booleanAdapter.toJson(writer, value.getPendingValidation());
         writer.b("passed_reason");
         // Written even when null, so the key always appears in the output.
         this.nullableStringAdapter.toJson(writer, value.getPassedReason());
         writer.b("is_fb_processing");
         this.booleanAdapter.toJson(writer, value.isFbProcessing());
         writer.b("has_rated_today");
         this.booleanAdapter.toJson(writer, value.getHasRatedToday());
         writer.b("quality_ratio");
         this.floatAdapter.toJson(writer, value.getQualityRatio());
         writer.b("ms_level");
         this.intAdapter.toJson(writer, value.getMsLevel());
         writer.b("base_url");
         this.stringAdapter.toJson(writer, value.getBaseUrl());
         writer.b("next_vip_match_at");
         this.longAdapter.toJson(writer, value.getNextVipMatchAt());
         writer.d();
      }
   }

   /**
    * Fixed text naming the target type.
    */
   @Override
   public String toString() {
      return "GeneratedJsonAdapter(UserMeResultEnvelope)";
   }
}

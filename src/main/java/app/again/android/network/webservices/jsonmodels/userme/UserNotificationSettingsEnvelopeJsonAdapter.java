/*
 * Converts between a JSON object with keys message, connection, match and typing and a
 * UserNotificationSettingsEnvelope, handing each value to a nested adapter built once in the
 * constructor. Reading gathers each nested value, throws when any of them is an explicit null, and
 * fills keys that never appear from a default-constructed envelope. Writing emits all four keys in
 * that same order.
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

public final class UserNotificationSettingsEnvelopeJsonAdapter extends JsonAdapter<UserNotificationSettingsEnvelope> {
   /**
    * Its four names fix the switch cases in fromJson: message 0, connection 1, match 2, typing 3.
    */
   private final g.a_2 options;
   private final JsonAdapter<NotificationMessageEnvelope> notificationMessageEnvelopeAdapter;
   private final JsonAdapter<NotificationConnectionEnvelope> notificationConnectionEnvelopeAdapter;
   private final JsonAdapter<NotificationMatchEnvelope> notificationMatchEnvelopeAdapter;
   private final JsonAdapter<NotificationTypingEnvelope> notificationTypingEnvelopeAdapter;

   /**
    * Fetches the four nested adapters once; later calls reuse them.
    */
   public UserNotificationSettingsEnvelopeJsonAdapter(o moshi) {
      super();
      h.b(moshi, "moshi");
      g.a_2 readerOptions = g.a_2.a("message", "connection", "match", "typing");
      h.a(readerOptions, "JsonReader.Options.of(\"m…tion\", \"match\", \"typing\")");
      this.options = readerOptions;
      JsonAdapter adapter = moshi.a(NotificationMessageEnvelope.class, (Set)u.a, "message");
      h.a(adapter, "moshi.adapter<Notificati…ns.emptySet(), \"message\")");
      this.notificationMessageEnvelopeAdapter = adapter;
      adapter = moshi.a(NotificationConnectionEnvelope.class, (Set)u.a, "connection");
      h.a(adapter, "moshi.adapter<Notificati…emptySet(), \"connection\")");
      this.notificationConnectionEnvelopeAdapter = adapter;
      adapter = moshi.a(NotificationMatchEnvelope.class, (Set)u.a, "match");
      h.a(adapter, "moshi.adapter<Notificati…ions.emptySet(), \"match\")");
      this.notificationMatchEnvelopeAdapter = adapter;
      adapter = moshi.a(NotificationTypingEnvelope.class, (Set)u.a, "typing");
      h.a(adapter, "moshi.adapter<Notificati…ons.emptySet(), \"typing\")");
      this.notificationTypingEnvelopeAdapter = adapter;
   }

   /**
    * Reads one object into four nullable locals, where null means the key was not seen, and a
    * repeated key keeps its last value.
    */
   @Override
   public UserNotificationSettingsEnvelope fromJson(g reader) throws IOException {
      h.b(reader, "reader");
      reader.c();
      NotificationMessageEnvelope message = null;
      NotificationConnectionEnvelope connection = null;
      NotificationMatchEnvelope match = null;
      NotificationTypingEnvelope typing = null;

      while(reader.e()) {
         switch(reader.a(this.options)) {
         // Assigns nothing, so whatever is consumed here never reaches the result.
         case -1:
            reader.g();
            reader.n();
            break;
         case 0:
            // An explicit null for any of the four keys throws JsonDataException instead of
            // falling back to the default.
            message = this.notificationMessageEnvelopeAdapter.fromJson(reader);
            if (message == null) {
               throw new JsonDataException("Non-null value 'message' was null at " + reader.o());
            }
            break;
         case 1:
            connection = this.notificationConnectionEnvelopeAdapter.fromJson(reader);
            if (connection == null) {
               throw new JsonDataException("Non-null value 'connection' was null at " + reader.o());
            }
            break;
         case 2:
            match = this.notificationMatchEnvelopeAdapter.fromJson(reader);
            if (match == null) {
               throw new JsonDataException("Non-null value 'match' was null at " + reader.o());
            }
            break;
         case 3:
            typing = this.notificationTypingEnvelopeAdapter.fromJson(reader);
            if (typing == null) {
               throw new JsonDataException("Non-null value 'typing' was null at " + reader.o());
            }
         }
      }

      reader.d();
      // Exists only so its getters can supply values for keys missing from the input.
      UserNotificationSettingsEnvelope defaults = new UserNotificationSettingsEnvelope((NotificationMessageEnvelope)null, (NotificationConnectionEnvelope)null, (NotificationMatchEnvelope)null, (NotificationTypingEnvelope)null, 15, null);
      // Each argument uses the parsed value when non-null, else the default. Input {"typing":
      // {...}} alone yields that typing value with the other three taken from the defaults.
      return defaults.copy(message != null ? message : defaults.getMessage(), connection != null ? connection : defaults.getConnection(), match != null ? match : defaults.getMatch(), typing != null ? typing : defaults.getTyping());
   }

   /**
    * Throws NullPointerException for a null envelope; otherwise writes all four keys, each through
    * the nested adapter used for reading it.
    */
   @Override
   public void toJson(m writer, UserNotificationSettingsEnvelope value) throws IOException {
      h.b(writer, "writer");
      if (value == null) {
         throw new NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.");
      } else {
         writer.c();
         writer.b("message");
         this.notificationMessageEnvelopeAdapter.toJson(writer, value.getMessage());
         writer.b("connection");
         this.notificationConnectionEnvelopeAdapter.toJson(writer, value.getConnection());
         writer.b("match");
         this.notificationMatchEnvelopeAdapter.toJson(writer, value.getMatch());
         writer.b("typing");
         this.notificationTypingEnvelopeAdapter.toJson(writer, value.getTyping());
         writer.d();
      }
   }

   /**
    * Fixed text naming the target type.
    */
   @Override
   public String toString() {
      return "GeneratedJsonAdapter(UserNotificationSettingsEnvelope)";
   }
}

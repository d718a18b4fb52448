/*
 * Checks model classes against the local database, JSON parsing and a Parcel round-trip under
 * Robolectric. Each database test opens its own OnceDB on the application context, and user()
 * builds the user row that the match points at.
 */
package app.again.android.models;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.LoganSquare;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import app.again.android.AppTestRunner;
import app.again.android.libs.database.OnceDB;
import app.again.android.models.chat.Message;
import app.again.android.models.datasending.LocationBody;
import app.again.android.models.datasending.LocationToSend;
import app.again.android.models.match.Match;
import app.again.android.models.match.User;

/** The local database, a message read from the server's JSON, and a location through a parcel. */
@RunWith(AppTestRunner.class)
public class ModelsTest {
    /**
     * Returns a new User on each call, so tests never share one instance.
     */
    private static User user() {
        User user = new User();
        user.setId("u-42");
        user.setFirstName("Alice");
        user.setAge(29);
        user.setGender("female");
        user.setInterestedIn("male");
        return user;
    }

    @Test
    public void theLocalDatabaseStoresAndReadsBackAMessageAndAMatch() {
        OnceDB db = new OnceDB(RuntimeEnvironment.getApplication());
        Match match = new Match();
        match.setId("m-1");
        match.setUser(user());
        // as the app does: the user row first, then the match that points at it
        db.createOrUpdateUser(match.getUser());
        db.createOrUpdateMatch(match);

        Message message = new Message();
        message.setClient_id("c-1");
        message.setMatch_id("m-1");
        message.setMessage("Hello there");
        db.createOrUpdateMessage(message);

        assertEquals("Alice", db.getMatchById("m-1").getUser().getFirstName());
        // Messages are looked up by match id together with client id.
        assertEquals("Hello there", db.getMessageByCliendId("m-1", "c-1").getMessage());
        // An id never written yields null rather than an exception.
        assertNull(db.getMatchById("m-2"));

        // The second write with the same client id replaces the text, and the conversation query
        // then still returns a single message.
        message.setMessage("Hello again");
        db.createOrUpdateMessage(message);
        assertEquals("Hello again", db.getMessageByCliendId("m-1", "c-1").getMessage());
        assertEquals(1, db.getLastMessagesInConversationByCreatedAt("m-1", 10, 0).size());
    }

    @Test
    public void aMessageWithoutPushInfoIsReadFromJson() throws Exception {
        // An explicit null for info is accepted and leaves getInfo null.
        Message message = LoganSquare.parse("{\"client_id\":\"c-2\",\"message\":\"Hi\",\"info\":null}", Message.class);
        assertEquals("Hi", message.getMessage());
        assertNull(message.getInfo());
    }

    @Test
    public void aReactiveQueryReadsTheDatabaseWhenSubscribedTo() {
        OnceDB db = new OnceDB(RuntimeEnvironment.getApplication());
        Message message = new Message();
        message.setClient_id("c-3");
        message.setSender_id("u-42");
        message.setMatch_id("m-3");
        // The observable is made before the write; blockingFirst subscribes only afterwards, so a
        // true result shows the query runs at subscription time.
        io.reactivex.Observable<Boolean> saved = db.isAlreadySavedMessage(message);
        db.createOrUpdateMessage(message);
        assertTrue(saved.blockingFirst());
    }

    @Test
    public void aLocationComesBackFromItsParcel() {
        LocationToSend location = new LocationToSend();
        location.setLat(48.85);
        location.setCountryCode("FR");
        LocationBody body = new LocationBody();
        body.setLocation(location);
        Parcel parcel = Parcel.obtain();
        // toParcel wraps the body for writing, and the position is reset to 0 so reading starts at
        // the written object.
        parcel.writeParcelable(body.toParcel(), 0);
        parcel.setDataPosition(0);
        Parcelable read = parcel.readParcelable(LocationBody.class.getClassLoader());
        // fromParcel unwraps the read object, and equality rests on LocationBody's equals.
        assertEquals(body, LocationBody.fromParcel(read));
    }
}

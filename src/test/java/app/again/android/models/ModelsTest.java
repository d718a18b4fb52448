/*
 * Checks the local database and JSON reading, run by AppTestRunner on Robolectric's application. A
 * user, a match that points at it and a message are saved through OnceDB and read back by id.
 * Saving a message again with the same client id overwrites it instead of adding one, and
 * LoganSquare parses a message whose info is null.
 */
package app.again.android.models;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.bluelinelabs.logansquare.LoganSquare;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import app.again.android.AppTestRunner;
import app.again.android.libs.database.OnceDB;
import app.again.android.models.chat.Message;
import app.again.android.models.match.Match;
import app.again.android.models.match.User;

/** The local database, and a message read from the server's JSON. */
@RunWith(AppTestRunner.class)
public class ModelsTest {
    /**
     * The test reads back only the first name; the other fields give the user row a full set of
     * values.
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
        // Opened on Robolectric's application, so the test needs no device.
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
        // The message is looked up by its match id first and then its client id.
        assertEquals("Hello there", db.getMessageByCliendId("m-1", "c-1").getMessage());
        // An id that was never saved gives null, not an exception.
        assertNull(db.getMatchById("m-2"));

        message.setMessage("Hello again");
        db.createOrUpdateMessage(message);
        assertEquals("Hello again", db.getMessageByCliendId("m-1", "c-1").getMessage());
        // There is still one message in m-1, because the second save of client id c-1 replaced the
        // first rather than adding a row.
        assertEquals(1, db.getLastMessagesInConversationByCreatedAt("m-1", 10, 0).size());
    }

    @Test
    public void aMessageWithoutPushInfoIsReadFromJson() throws Exception {
        Message message = LoganSquare.parse("{\"client_id\":\"c-2\",\"message\":\"Hi\",\"info\":null}", Message.class);
        assertEquals("Hi", message.getMessage());
        assertNull(message.getInfo());
    }
}

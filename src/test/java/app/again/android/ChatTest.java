package app.again.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import app.again.android.ui.activities.MainActivity;
import standin.BackendStandIn;

@RunWith(AppTestRunner.class)
public class ChatTest {
    private BackendStandIn backend;
    private String userId;
    private String matchId;

    @Before
    public void logIn() {
        backend = AppRunner.backend();
        userId = backend.addUser("+33600000101", "Paul", "m", 30);
        matchId = backend.connect(userId, "u-claire");
        ((OnceApplication) RuntimeEnvironment.getApplication()).component().environment()
                .getCurrentUser().setAccessToken(backend.login(userId));
        backend.setPayWallState("active");
    }

    @After
    public void resetPayWall() {
        backend.setPayWallState("trial_sub");
    }

    /** Calls the stand-in through reflection: its org.json classes are the JVM's, not the sandbox's. */
    private String call(String method, String... args) {
        try {
            Class<?>[] types = new Class<?>[args.length];
            java.util.Arrays.fill(types, String.class);
            return String.valueOf(BackendStandIn.class.getMethod(method, types).invoke(backend, (Object[]) args));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @Test
    public void explore() {
        Activity main = AppRunner.launch();
        assertEquals(AppRunner.describe(main), MainActivity.class, main.getClass());
        main.findViewById(R.id.mConnectionsButton).performClick();
        RecyclerView list = main.findViewById(R.id.mConnectionsRecyclerView);
        AppRunner.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0, 8_000);
        System.out.println("SCREEN " + AppRunner.describe(main));
        System.out.println("REQ " + backend.requests());
        System.out.println("SOCKETS " + backend.openSockets(userId));
        app.again.android.ui.customview.OnceConnectionItemLinearLayout row = null;
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i) instanceof app.again.android.ui.customview.OnceConnectionItemLinearLayout
                    && AppRunner.visibleTexts(main).size() > 0) {
                app.again.android.ui.customview.OnceConnectionItemLinearLayout r = (app.again.android.ui.customview.OnceConnectionItemLinearLayout) list.getChildAt(i);
                if ("Claire".equals(r.getConnection().getUser().getFirstName())) row = r;
            }
        }
        row.performClick();
        Activity chat = AppRunner.follow(main, 5_000);
        System.out.println("CHAT " + AppRunner.describe(chat));
        call("sendChatMessage", matchId, "Hi Paul");
        AppRunner.await(() -> false, 3000);
        System.out.println("CHAT2 " + AppRunner.describe(chat));
        ((android.widget.EditText) chat.findViewById(R.id.mMessageToSendEditText)).setText("Hello Claire");
        chat.findViewById(R.id.mSendMessageImageView).performClick();
        AppRunner.await(() -> backend.messages(matchId).size() > 1, 5000);
        System.out.println("CHAT3 " + AppRunner.describe(chat));
        System.out.println("MSGS " + backend.messages(matchId));
        System.out.println("REQ " + backend.requests());
        System.out.println("FRAMES " + backend.socketFrames());
    }
}

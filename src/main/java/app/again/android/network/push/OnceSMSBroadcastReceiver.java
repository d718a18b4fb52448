/*
 * Receives SMS Retriever broadcasts and forwards a numeric code found in the message text to the
 * app's UI bus. onReceive injects the bus first. It then drops the intent unless the action
 * matches SMS_RETRIEVED_ACTION, extras are present and the status is SUCCESS. handleSMS extracts
 * the code, and handleSignupLoginFlow sends it as an SmsRetrieverUIEvent.
 */
package app.again.android.network.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import app.again.android.OnceApplication;
import app.again.android.libs.rx.bus.RxEventUIBus;
import app.again.android.libs.rx.bus.events.SmsRetrieverUIEvent;
import app.again.android.libs.utils.StringUtils;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.inject.Inject;

public class OnceSMSBroadcastReceiver extends BroadcastReceiver {

    @Inject protected RxEventUIBus mRxEventUIBus;

    @Override
    public void onReceive(Context context, Intent intent) {

        ((OnceApplication) context.getApplicationContext()).component().inject(this);

        if (intent.getAction() == null || !intent.getAction().equalsIgnoreCase(SmsRetriever.SMS_RETRIEVED_ACTION))
            return;

        Bundle extras = intent.getExtras();
        if (extras == null)
            return;

        Status status = (Status) extras.get(SmsRetriever.EXTRA_STATUS);
        if (status == null || status.getStatusCode() != CommonStatusCodes.SUCCESS)
            return;

        handleSMS(extras);
    }

    private void handleSMS(Bundle bundle) {

        String message = (String) bundle.get(SmsRetriever.EXTRA_SMS_MESSAGE);

        if (message == null) return;

        // Takes the first run of digits preceded by whitespace, trimmed. "Your code is 4821
        // thanks" gives "4821", but "4821 is your code" has no such match, so the code stays empty
        // and nothing is sent.
        Pattern p = Pattern.compile("\\s\\d+");

        Matcher m = p.matcher(message);
        String code = "";
        if (m.find()) { code = m.group().trim(); }

        if (StringUtils.isNotEmpty(code)) {
            handleSignupLoginFlow(code);
        }
    }

    private void handleSignupLoginFlow(String code) {
        mRxEventUIBus.smsRetriever().send(new SmsRetrieverUIEvent(code));
    }
}

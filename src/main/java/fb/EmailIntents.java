/*
 * Opens a compose screen in the mail app with one recipient and a subject filled in.
 */
package fb;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/** Opens the user's mail app on a new message. */
public final class EmailIntents {
    private EmailIntents() {
    }

    public static void sendEmail(Context context, String address, String subject) {
        // ACTION_SENDTO with a bare mailto: URI offers only apps that handle email.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
        // EXTRA_EMAIL takes an array of addresses; here the array holds one.
        intent.putExtra(Intent.EXTRA_EMAIL, new String[] {address});
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        // Throws ActivityNotFoundException when no installed app handles the intent.
        context.startActivity(intent);
    }
}

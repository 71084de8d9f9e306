package live.girls.chatrooms.hot.love.dating.livechat;

import android.app.AlertDialog;
import android.content.Context;

/**
 * Builds a dialog with no title, message or buttons; the caller fills these in and shows it.
 */
public class AlertDialogManager {
    /**
     * Creates an empty alert dialog.
     * @param context - application context
     * */
    public static AlertDialog getAlertDialog(
                        Context context){
        return new AlertDialog.Builder(context).create();
    }



}

/*
 * Dialog button listener that, on any button press, hands the stored invite activity to its static
 * exitFromConfirm to close the invite flow.
 */
package app.inbody.result2;

import android.content.DialogInterface;

import com.bravimex.bodykeykorea.ui.withteam.member.TeamMemberInviteActivity;
import com.heapanalytics.android.internal.HeapInternal;

public class InviteDialogClickListener implements DialogInterface.OnClickListener {

    public final TeamMemberInviteActivity activity;

    public InviteDialogClickListener(TeamMemberInviteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        HeapInternal.capture_android_content_DialogInterface_OnClickListener_onClick(dialogInterface, i);
        // The pressed button index is ignored, so every button in the dialog takes this exit path.
        TeamMemberInviteActivity.exitFromConfirm(activity);
    }

}

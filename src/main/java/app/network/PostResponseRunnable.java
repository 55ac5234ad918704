/*
 * Runs on the response Handler's thread and sends the owning PostRequestThread's finished Message
 * to that same Handler.
 */
package app.network;

public class PostResponseRunnable implements Runnable {

    public final PostRequestThread owner;

    public PostResponseRunnable(PostRequestThread owner) {
        this.owner = owner;
    }

    @Override
    public void run() {

        /**
         * 2. Call Back 호출
         */
        owner.responseHandler.sendMessage(owner.message);
    }
}

/*
 * Runs on the response Handler's thread and sends the owning GetRequestThread's finished Message
 * to that same Handler.
 */
package app.network;

public class GetResponseRunnable implements Runnable {

    public final GetRequestThread owner;

    public GetResponseRunnable(final GetRequestThread owner) {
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

/*
 * Runs one HTTP POST with a JSON body on its own thread and delivers the result to a Handler.
 * run() records the URL and body in the ApiResponse and checks connectivity. It then opens the
 * connection through HttpTracer, writes the body, reads the whole response and posts a
 * PostResponseRunnable that sends the Message. Offline, a bad URL or an IOException goes to the
 * inherited handleError instead, which uses the same Message and ApiResponse. charSet, timeOut and
 * accept are read in run(), so they must be set before start().
 */
package app.network;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import app.api.NetworkUtils;

import app.request.HttpTracer;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.Calendar;

public class PostRequestThread extends HttpRequest.RequestThread {

    public final Handler responseHandler;
    public final String requestUrl;
    public final StringBuilder requestBody;
    public final Context context;

    public PostRequestThread(HttpRequest httpService, Handler handler,
                      String requestUrl_, StringBuilder requestBody_, Context context) {
        // Supplies the enclosing HttpRequest that the inner base class RequestThread requires.
        httpService.super();

        this.responseHandler = handler;
        this.requestUrl = requestUrl_;
        this.requestBody = requestBody_;
        this.context = context;
    }

    @Override
    public void run() {
        // Copied into the inherited fields because handleError and closeStreams work on the
        // base-class state.
        this.handler = responseHandler;
        this.url = requestUrl;

        /**
         * 1. 초기화 작업
         */
        this.message = new Message();
        this.response = new ApiResponse();
        // The URL and body are stored before anything can fail, so error responses carry them too.
        this.response.setApiURL(this.requestUrl);
        this.response.setParam(this.requestBody.toString());
        this.startTime = Calendar.getInstance().getTimeInMillis();

        String exceptionChecker;
        /**
         * 2. 네트워크가 연결된 경우에만 요청 실행
         */
        if (NetworkUtils.isConnectable(this.context)) {

            // Each later step reassigns this label, so the catch reports the last step reached,
            // for example try-catch(5) when the write fails.
            exceptionChecker = "byPostNoEcryption() try-catch(2) URL alloc IOException";
            /**
             * URL 이 잘못됬을때 에러 처리
             */
            try {
                this.urlObject = new URL(this.url);
                URLConnection urlConnection = this.urlObject.openConnection();
                HttpTracer.openConnection(urlConnection);
                this.connection = (HttpURLConnection) urlConnection;

                this.connection.setDoInput(true);
                // setDoOutput(true) is required before getOutputStream can be used to write the
                // request body.
                this.connection.setDoOutput(true);
                this.connection.setUseCaches(true);
                this.connection.setConnectTimeout(this.getTimeOut());
                this.connection.setAllowUserInteraction(true);
                this.connection.setChunkedStreamingMode(/* 사이즈 정하지 않을때는 0 입니다. */0);
                this.connection.setRequestMethod("POST");
                this.connection.setRequestProperty("Content-type", "application/json; charset=" + this.getCharSet());
                this.connection.setRequestProperty("Accept", this.getAccept());


                /**
                 * 3. 리퀘스트를 보내기 위해 사용하는 OutputStream
                 */
                exceptionChecker = "byPostNoEcryption() try-catch(3) mHttpURLConnection.getOutputStream IOException";
                this.outputStream = HttpTracer.getOutputStream(this.connection);


                /**
                 * 4. Reqeust Param 준비
                 */
                exceptionChecker = "byPostNoEcryption() try-catch(4) OutputStreamWriter alloc UnsupportedEncodingException";
                this.outputStreamWriter = new OutputStreamWriter(this.outputStream, this.getCharSet());
                this.bufferedWriter = new BufferedWriter(this.outputStreamWriter);

                // The full request body is logged before it is sent.
                Log.i(HttpRequest.LOGCAT_POST_TAG, new StringBuilder()
                        .append("Param : ")
                        .append(this.requestBody.toString())
                        .toString()
                );

                exceptionChecker = "byPostNoEcryption() try-catch(5) mBufferedWriter.write IOException";
                this.bufferedWriter.write(this.requestBody.toString());

                exceptionChecker = "byPostNoEcryption() try-catch(6) mBufferedWriter.flush IOException";
                // flush pushes the buffered body out before getResponseCode waits for the reply;
                // the writer itself stays open until closeStreams.
                this.bufferedWriter.flush();

                exceptionChecker = "byPostNoEcryption() try-catch(7) mHttpURLConnection.getResponseCode IOException";
                this.responseCode = HttpTracer.getResponseCode(this.connection);


                exceptionChecker = "byPostNoEcryption() try-catch(8) mHttpURLConnection.getInputStream IOException";
                try {
                    this.inputStream = HttpTracer.getInputStream(this.connection);
                } catch (IOException e) {
                    // A 4xx or 5xx status makes getInputStream throw; its body is read from the
                    // error stream instead.
                    this.inputStream = this.connection.getErrorStream();
                    if (this.inputStream == null) throw e;
                }


                exceptionChecker = "byPostNoEcryption() try-catch(9) InputStreamReader alloc UnsupportedEncodingException";
                this.inputStreamReader = new InputStreamReader(this.inputStream, this.getCharSet());

                // Elapsed time stops before the body is read, so the logged figure covers sending
                // and headers but not the download.
                this.endTime = Calendar.getInstance().getTimeInMillis();
                this.elapsedTime = this.endTime - this.startTime;

                Log.i(HttpRequest.LOGCAT_POST_TAG, new StringBuilder()
                        .append("End : ")
                        .append(this.requestUrl)
                        .append("(")
                        .append(elapsedTime)
                        .append(")")
                        .toString()
                );

                this.bufferedReader = new BufferedReader(this.inputStreamReader);
                this.responseBuilder = new StringBuilder();
                exceptionChecker = "byPostNoEcryption() try-catch(10) mResponseStringBuilder.append IOException";
                String bufferedReaderLine;
                // Lines are joined without their terminators, so a body with the two lines a and b
                // becomes ab.
                while ((bufferedReaderLine = this.bufferedReader.readLine()) != null) {
                    this.responseBuilder.append(bufferedReaderLine);
                }

                Log.i(HttpRequest.LOGCAT_POST_TAG, new StringBuilder()
                        .append("Response : ")
                        .append(this.requestUrl)
                        .append("\n")
                        .append(this.responseBuilder)
                        .toString()
                );

                /**
                 * 처리 1. responseBuilder를 ApiResponse에 담아서 호출 쓰레드에 넘기기
                 */
                if (this.responseCode == 200) {
                    // Only status 200 counts as success, with the StringBuilder itself as data;
                    // any other status puts the body text in errorMsg.
                    this.response.setData(this.responseBuilder);
                    this.response.setSuccess(true);
                    this.response.setErrorMsg(null);
                } else {
                    this.response.setData(null);
                    this.response.setSuccess(false);
                    this.response.setErrorMsg(this.responseBuilder.toString());
                }

                this.message.obj = this.response;
                /**
                 * 7. Response Handler 에 넘기기
                 */
                final Handler localHandler = this.responseHandler;
                if (localHandler != null) {
                    // The runnable runs on the handler's thread and sends the Message from there.
                    localHandler.post(new PostResponseRunnable(PostRequestThread.this));
                }

                this.closeStreams();


            } catch (MalformedURLException e) {
                // A bad URL can only come from the URL constructor, so the label is set to step 1.
                exceptionChecker = "byPostNoEcryption() try-catch(1) URL alloc MalformedURLException";
                this.handleError(e, exceptionChecker);
            } catch (IOException e) {
                this.handleError(e, exceptionChecker);
            }
        } else {
            this.handleError(null, "");

        }
    }
}

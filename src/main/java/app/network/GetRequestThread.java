/*
 * Runs one HTTP GET on its own thread and hands the result to a Handler. run() opens the
 * connection through HttpTracer, reads the whole body, wraps it in an ApiResponse and posts a
 * GetResponseRunnable that sends the Message. A MalformedURLException or IOException goes to the
 * inherited handleError instead. charSet, timeOut and accept are read inside run(), so they must
 * be set before start().
 */
package app.network;

import android.os.Handler;
import android.os.Message;

import app.request.HttpTracer;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.Calendar;

public class GetRequestThread extends HttpRequest.RequestThread {

    public final Handler responseHandler;
    public final String requestUrl;

    public GetRequestThread(HttpRequest httpService, Handler handler, final String requestUrl_) {
        // RequestThread is an inner class of HttpRequest, so its constructor needs an enclosing
        // instance, which this qualified super call supplies.
        httpService.super();
        this.responseHandler = handler;
        this.requestUrl = requestUrl_;
    }

    @Override
    public void run() {
        // The final fields are copied into the inherited ones because handleError reads handler
        // and closeStreams reads the stream fields of the base class.
        this.handler = responseHandler;
        this.url = requestUrl;

        /**
         * 1. 초기화 작업
         */
        this.message = new Message();
        this.response = new ApiResponse();
        this.startTime = Calendar.getInstance().getTimeInMillis();

        // exceptionChecker is reassigned before each risky step, so the catch blocks report the
        // last step reached; a failure while reading the body, for example, reports try-catch(6).
        String exceptionChecker = "byGet() try-catch(2) URL alloc IOException";



        /**
         * 2. ClsRequest , Url
         * URL 이 잘못됬을때 에러 처리
         * Connection 생성
         */
        try {

            this.urlObject = new URL(this.url);
            URLConnection urlConnection = this.urlObject.openConnection();
            HttpTracer.openConnection(urlConnection);
            this.connection = (HttpURLConnection) urlConnection;

            this.connection.setDoInput(true);
            this.connection.setUseCaches(true);
            // Only the connect timeout comes from getTimeOut(); no read timeout is set here.
            this.connection.setConnectTimeout(this.getTimeOut());
            this.connection.setAllowUserInteraction(true);
            this.connection.setChunkedStreamingMode(/* 사이즈 정하지 않을때는 0 입니다. */0);
            this.connection.setRequestMethod("GET");
            this.connection.setRequestProperty("Content-type", "application/json; charset=" + this.getCharSet());
            this.connection.setRequestProperty("Accept", this.getAccept());


            exceptionChecker = "byGet() try-catch(3) mHttpURLConnection.GetResponseCode IOException";
            // Asking for the status code sends the request and waits for the response headers.
            this.responseCode = HttpTracer.getResponseCode(this.connection);


            exceptionChecker = "byGet() try-catch(4) mHttpURLConnection.getInputStream IOException";
            try {
                this.inputStream = HttpTracer.getInputStream(this.connection);
            } catch (IOException e) {
                // A 4xx or 5xx status makes getInputStream throw; its body is read from the error
                // stream instead.
                this.inputStream = this.connection.getErrorStream();
                if (this.inputStream == null) throw e;
            }


            exceptionChecker = "byGet() try-catch(5) InputStreamReader alloc UnsupportedEncodingException";
            this.inputStreamReader = new InputStreamReader(this.inputStream, this.getCharSet());

            // Elapsed time is taken before the body is read, so it covers connect, headers and
            // stream setup but not the download.
            this.endTime = Calendar.getInstance().getTimeInMillis();
            this.elapsedTime = this.endTime - this.startTime;

            this.bufferedReader = new BufferedReader(this.inputStreamReader);
            this.responseBuilder = new StringBuilder();
            exceptionChecker = "byGet() try-catch(6) mResponseStringBuilder.append IOException";
            String bufferedReaderLine;
            // readLine drops line terminators, so a body with the two lines a and b is stored as
            // ab.
            while ((bufferedReaderLine = this.bufferedReader.readLine()) != null) {
                this.responseBuilder.append(bufferedReaderLine);
            }


            /**
             * 처리 1. responseBuilder를 ApiResponse에 담아서 호출 쓰레드에 넘기기
             */
            if (this.responseCode == 200) {
                // Only status 200 counts as success; a 201 or 404 body goes into errorMsg with
                // data null. On success, data is the StringBuilder itself, not a String.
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
             * 3. Response Handler 에 넘기기
             */
            final Handler localHandler = this.responseHandler;
            if (localHandler != null) {
                // The Message is not sent here; the runnable runs on the handler's thread and
                // sends it from there.
                localHandler.post(new GetResponseRunnable(GetRequestThread.this));
            }
            this.closeStreams();
        } catch (MalformedURLException e) {
            // The step label is overwritten because a bad URL can only come from the URL
            // constructor.
            exceptionChecker = "byGet() try-catch(1) URL alloc MalformedURLException";
            this.handleError(e, exceptionChecker);
        } catch (IOException e) {
            this.handleError(e, exceptionChecker);
        }

    }
}

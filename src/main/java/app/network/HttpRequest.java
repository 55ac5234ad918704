/*
 * Builds request threads for GET and POST calls and holds their shared base thread, RequestThread,
 * with the connection settings, stream fields and error path that both subclasses use. byGet
 * checks connectivity up front and returns null when offline. byPost and byPostNoEncryption always
 * return a thread and leave that check to PostRequestThread.run. Callers get the thread unstarted,
 * may change charSet, timeOut or accept, and then call start(); the result arrives as an
 * ApiResponse in Message.obj on their Handler.
 */
package app.network;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import app.api.NetworkUtils;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

public class HttpRequest {

    /**
     * Network Time Out - 10 Seconds
     */
    public static final int TIME_OUT_10S = 10 * 1000;

    /**
     * Network Time Out - 1 Minutes
     */
    public static final int TIME_OUT_1M = 1 * 60 * 1000;

    /**
     * Network Time Out - 10 Minutes
     */
    public static final int TIME_OUT_10M = 10 * 60 * 1000;

    /**
     * Accept - 어떤 타입으로 요청 하는지
     */
    public static final String ACCEPT_APPLICATION_JSON = "application/json";

    /**
     * Accept - 어떤 타입으로 요청 하는지
     */
    public static final String ACCEPT_TEXT_HTML = "text/html";

    /**
     * Accept - 어떤 타입으로 요청 하는지
     */
    public static final String ACCEPT_APPLICATION_XHTML_XML = "application/xhtml+xml";

    /**
     * Accept - 어떤 타입으로 요청 하는지
     */
    public static final String ACCEPT_X_X = "*/*";

    /**
     * Character Set
     */
    public static final String CHAR_SET_UTF8 = "UTF-8";

    public static final String CHAR_SET_EUC_KR = "euc-kr";

    /**
     * Error Message
     */
    public static final String SERVER_ERROR = "SERVER_ERROR";

    /**
     * LOGCAT Tag
     */
    public static final String LOGCAT_POST_TAG = "RequestByPost";

    public static final String LOGCAT_GET_TAG = "RequestByGet";


    /**
     * Returns null when NetworkUtils reports no connection, and no Handler message is sent then, so
     * callers must check for null before start().
     */
    public RequestThread byGet(Context context, Handler responseHandler, String requestUrl) {

        if (!(NetworkUtils.isConnectable(context)) /*지금 인터넷이 연결 되지 않았습니다. 연결 상태나 AP를 확인 하세요.*/) {
            return null;
        }

        GetRequestThread getRequestThread = new GetRequestThread(this, responseHandler, requestUrl);

        return getRequestThread;
    }

    public RequestThread byPost(Context context, Handler responseHandler, String requestUrl, StringBuilder postRequestParameter) {

        try {
            // The body is parsed as JSON and written back out, which drops extra whitespace: { "a"
            // : 1 } is sent as {"a":1}. If parsing fails, the exception is printed and the
            // original text is sent unchanged.
            JSONObject item = new JSONObject(postRequestParameter.toString());
            postRequestParameter = new StringBuilder(item.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return this.byPostNoEncryption(context, responseHandler, requestUrl, postRequestParameter);
    }


    public RequestThread byPostNoEncryption(Context context, Handler responseHandler, String requestUrl, StringBuilder postRequestParameter) {


        // There is no connectivity check here; PostRequestThread.run does it and reports an
        // offline failure through handleError.
        PostRequestThread postRequestThread = new PostRequestThread
                (this,
                        responseHandler,
                        requestUrl,
                        postRequestParameter,
                        context);

        return postRequestThread;
    }

    /**
     * A non-static inner class, so each instance is tied to an HttpRequest and subclasses pass one
     * in through httpService.super(). The public fields are the working state of a single run(),
     * and handleError and closeStreams read them again.
     */
    public class RequestThread extends Thread {

        /**
         * These defaults hold unless a setter is called before start(): UTF-8, a 10 s connect
         * timeout and an application/json Accept header.
         */
        public String charSet = HttpRequest.CHAR_SET_UTF8;
        public int timeOut = HttpRequest.TIME_OUT_10S;
        public String accept = HttpRequest.ACCEPT_APPLICATION_JSON;

        public Handler handler = null;
        public String url = "";
        public URL urlObject = null;
        public HttpURLConnection connection = null;
        public OutputStream outputStream = null;
        public OutputStreamWriter outputStreamWriter = null;
        public BufferedWriter bufferedWriter = null;

        public InputStreamReader inputStreamReader = null;
        public InputStream inputStream = null;
        public BufferedReader bufferedReader = null;

        public StringBuilder responseBuilder = null;
        public Message message = null;
        public ApiResponse response = null;

        public long startTime = 0;
        public long endTime = 0;
        public long elapsedTime = 0;
        /**
         * Stays -1 until getResponseCode returns, so an error before that point leaves it at -1.
         */
        public int responseCode = -1;

        /**
         * @param e                 발생된 Exception
         * @param exceptionChecker  어떤 라인을 돌다가 에러가 난건지 체크 하기 위한 String Parameter
         */
        public void handleError(Exception e, String exceptionChecker) {

            /**
             * 1. Stack Trace를 출력
             */
            if (null != e) {
                e.printStackTrace();
            }


            /**
             * 2. Respone
             */
            if (null == response) {
                response = new ApiResponse();
            }

            // A null exception marks the offline case from PostRequestThread, which gets the fixed
            // text "Network Not connected". Otherwise the message joins the step label and the
            // exception, for example "ErrorRef : byGet() try-catch(6) ..., Exception :
            // java.io.IOException".
            if (null != e) {
                response.setErrorMsg(new StringBuilder()
                        .append("ErrorRef : ")
                        .append(exceptionChecker)
                        .append(", Exception : ")
                        .append(e.toString())
                        .toString()
                );
            } else {
                response.setErrorMsg("Network Not connected");
            }


            response.setSuccess(false);
            response.setData(null);

            /**
             * 3. message
             */
            if (null == message) {
                // message and response may be null if the failure came before run() created them,
                // so both are created on demand.
                message = new Message();
            }
            message.obj = response;


            // With no handler, the result is dropped and the method returns before closeStreams
            // runs.
            if (null == handler) {
                return;
            }
            handler.sendMessage(message);


            this.closeStreams();
        }


        public void closeStreams() {

            // Each close has its own try, so one failure does not stop the rest, and each field is
            // set to null so a second call does nothing. Wrappers are closed before what they
            // wrap: writers before the output stream, readers before the input stream, and the
            // connection is disconnected last.
            try {
                if (null != bufferedWriter) {
                    bufferedWriter.close();
                }
                bufferedWriter = null;

            } catch (IOException e) {
                e.printStackTrace();
            }

            try {
                if (null != outputStreamWriter) {
                    outputStreamWriter.close();
                }
                outputStreamWriter = null;
            } catch (IOException e) {
                e.printStackTrace();
            }

            try {
                if (null != outputStream) {
                    outputStream.close();
                }
                outputStream = null;
            } catch (IOException e) {
                e.printStackTrace();
            }

            try {
                if (null != bufferedReader) {
                    bufferedReader.close();
                }
                bufferedReader = null;
            } catch (IOException e) {
                e.printStackTrace();
            }

            try {
                if (null != inputStreamReader) {
                    inputStreamReader.close();
                }
                inputStreamReader = null;
            } catch (IOException e) {
                e.printStackTrace();
            }

            try {
                if (null != inputStream) {
                    inputStream.close();
                }
                inputStream = null;
            } catch (IOException e) {
                e.printStackTrace();
            }

            try {
                // disconnect() declares no IOException, hence the broader catch.
                if (null != connection) {
                    connection.disconnect();
                }
                connection = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        public String getCharSet() {
            return charSet;
        }

        public void setCharSet(String charSet) {
            this.charSet = charSet;
        }

        public int getTimeOut() {
            return timeOut;
        }

        public void setTimeOut(int timeOut) {
            this.timeOut = timeOut;
        }


        public String getAccept() {
            return accept;
        }

        public void setAccept(String accept) {
            this.accept = accept;
        }

    }

}

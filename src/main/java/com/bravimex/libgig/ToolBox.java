package com.bravimex.libgig;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import androidx.core.content.ContextCompat;

import com.heapanalytics.android.internal.HeapInternal;

import java.util.ArrayList;

/**
 * Gig Toolbox
 */
public class ToolBox {

    public static final int REQUESTCODE_GIG_PERMISSIONS = 20624;
    public static final int REQUESTCODE_GIG_FILEUPLOAD = 20625;
    public static final String LANDING_URL = "/landing";
    public static final String BASE_URL = "https://apro.bravimex.co.kr";
    public static final String BASE_URL_DEBUG = "https://apro.dev.bravimex.co.kr";
    public static final String USER_AGENT_POSTFIX = "IN-APP-ANDROID";
    public boolean mIsDebugVersion = false;
    public Activity mCurrentActivity;
    public Fragment mCurrentFragment;
    public boolean mIsActivity;
    public String mSavedToken;
    public WebView mWebView;
    public ValueCallback<Uri[]> mFilePathCallback;
    public String mServiceUserId;
    public String[] mPermissions = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA};
    public Listener mListener;

    public interface Listener {
        void onStoreToken(String serviceUserId);

        void onFetchMemberInfo(String serviceUserId);
    }

    /**
     * 생성자 선언
     */
    private ToolBox() {
    }

    /**
     * createWebChromeClient : web client 매핑
     *
     * @return web client
     */
    private WebChromeClient createWebChromeClient() {
        WebChromeClient client = new GigChromeClient();
        return client;
    }

    /**
     * createWebView : webview 생성하는 메서드
     */
    private void createWebView() {
        mWebView = new WebView(getActivity());
        initWebSetting(mWebView);
        mWebView.setWebViewClient(createWebViewClient());
        mWebView.setWebChromeClient(createWebChromeClient());
        mWebView.addJavascriptInterface(new AProJavascriptInterface(), "Apro_interface");
        mWebView.clearHistory();
        mWebView.clearCache(true);
        CookieManager.getInstance().removeAllCookies(null);
    }

    /**
     * set WebviewClient
     *
     * @return web view client Set
     */
    private WebViewClient createWebViewClient() {
        return new GigClient();
    }

    /**
     * 현재 Activity 가져오기
     *
     * @return 활동 클래스 반환
     */
    private Activity getActivity() {
        if (mIsActivity)
            return mCurrentActivity;
        else
            return mCurrentFragment.getActivity();
    }

    /**
     * goAppSettings : 앱 설정 화면으로 이동하는 메서드
     *
     * @param context 현재 활동 Context
     */
    private void goAppSettings(Context context) {
        try {
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.parse("package:" + context.getPackageName()));
            context.startActivity(intent);
        } catch (Exception e) {
            Intent intent = new Intent(Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS);
            context.startActivity(intent);
        }
    }

    /**
     * hasPermissions : 권한 체크를 위한 메서드
     *
     * @param permissions 권한 리스트 배열 체크
     * @return 부여권한 또는 거부권한
     */
    private boolean hasPermissions(String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(getActivity(), permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }

        return true;
    }

    /**
     * initWebSetting : webview 셋팅 메서드
     *
     * @param webView 설정할아 할 어플리케이션의 webview 객체
     */
    private void initWebSetting(WebView webView) {

        WebSettings webSetting = webView.getSettings();

        // Task : 자바 스크립트 허용
        webSetting.setJavaScriptEnabled(true);

        // Task : wide viewport 사용
        webSetting.setUseWideViewPort(true);

        // Task : 줌 아웃 모드로 설정
        webSetting.setLoadWithOverviewMode(true);

        // Task : 사용자가 화면 확대/축소를 할 수 있도록 설정
        webSetting.setBuiltInZoomControls(true);
        webSetting.setSupportZoom(true);

        // Task : DOM 스토리지 사용 허용
        webSetting.setDomStorageEnabled(true);

        // Task : 캐시 사용 설정
        webSetting.setCacheMode(WebSettings.LOAD_DEFAULT);
        Context appContext = webView.getContext();

        // Task : 캐시 사용 경로 지정
        if (appContext != null && appContext.getCacheDir() != null) {
            webSetting.setAppCachePath(appContext.getCacheDir().getAbsolutePath());
        }

        try {
            // Task : 컨텐츠 접근 및 파일 URL에서의 파일 접근 허용
            webSetting.setAllowContentAccess(true);
            webSetting.setAllowFileAccessFromFileURLs(true);
        } catch (NoSuchMethodError ignored) {
        }

        // Task : 이미지 자동 로드 옵션
        webSetting.setLoadsImagesAutomatically(true);

        // Task : 파일 접근 허용
        webSetting.setAllowFileAccess(true);

        // Task : 텍스트 사이즈를 100%로 고정
        webSetting.setTextZoom(100);

        // Task : 줌 컨트롤러 생성 비허용
        webSetting.setDisplayZoomControls(false);

        // Task : 멀티 윈도우 사용 안 함
        webSetting.setSupportMultipleWindows(false);
        webSetting.setJavaScriptCanOpenWindowsAutomatically(false);

        // Task : userAgentString 설정하기
        String userAgent = webSetting.getUserAgentString();
        webSetting.setUserAgentString(userAgent + " " + USER_AGENT_POSTFIX);

        // Task : API 레벨이 19 이상 디버그 가능
        if (mIsDebugVersion && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            WebView.setWebContentsDebuggingEnabled(true);
        }
    }

    /**
     * loadHome : 홈 페이지 로드 하는 메서드
     *
     * @param startUrl 로드할 주소 url
     */
    private void loadHome(String startUrl) {
        StringBuffer sb = new StringBuffer();
        sb.append(startUrl);

        // Task : 저장된 토큰 있으면 함께 전송
        if (!TextUtils.isEmpty(mSavedToken)) {
            sb.append("&token=").append(mSavedToken);
        }

        mWebView.loadUrl(sb.toString());
    }

    /**
     * 파일선택기 열기
     */
    private void openFileChooser() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory("android.intent.category.OPENABLE");
        intent.setType("image/*");

        if (mIsActivity)
            mCurrentActivity.startActivityForResult(intent, REQUESTCODE_GIG_FILEUPLOAD);
        else
            mCurrentFragment.startActivityForResult(intent, REQUESTCODE_GIG_FILEUPLOAD);
    }

    /**
     * requestPermission : 권한 요청 메서드
     *
     * @param permissions 요청할 권한 리스트
     */
    @TargetApi(Build.VERSION_CODES.M)
    private void requestPermission(String[] permissions) {
        //권한 요청
        if (mIsActivity) {
            ActivityCompat.requestPermissions(mCurrentActivity, permissions, REQUESTCODE_GIG_PERMISSIONS);
        } else {
            ArrayList<String> requiredPermissions = new ArrayList<>();
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(getActivity(), permission) != PackageManager.PERMISSION_GRANTED) {
                    requiredPermissions.add(permission);
                }
            }
            if (!requiredPermissions.isEmpty()) {
                mCurrentFragment.requestPermissions((String[]) requiredPermissions.toArray(new String[0]), REQUESTCODE_GIG_PERMISSIONS);
            }
        }
    }

    /**
     * 기본 URL 가져오기
     *
     * @return BaseUrl
     */
    public String getBaseUrl() {
        if (mIsDebugVersion) {
            return BASE_URL_DEBUG;
        } else {
            return BASE_URL;
        }
    }

    /**
     * getView : webview 로드 설정
     *
     * @param startUrl 토큰 포함된 시작 주소
     * @return Toolbox에 설정된 webview
     */
    public View getView(String startUrl) {
        loadHome(startUrl);

        return mWebView;
    }

    /**
     * goBack : 웹뷰의 이전화면 이동메서드
     *
     * @return WebView의 goBack 작업의 성공 여부 반환
     */
    public boolean goBack() {
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return false;
    }

    /**
     * goForward : webview 다음화면으로 이동 메서드
     *
     * @return WebView의 goForward 작업의 성공 여부 반환
     */
    public boolean goForward() {
        if (mWebView != null && mWebView.canGoForward()) {
            mWebView.goForward();
            return true;
        }
        return false;
    }

    /**
     * goHome : webview 홈으로 이동 메서드
     *
     * @return 홈 페이지 로드 요청 여부 반환
     */
    public boolean goHome() {
        if (mWebView != null) {
            mWebView.loadUrl(getBaseUrl());
            return true;
        }
        return false;
    }

    /**
     * goUrl : 해당 url 페이지로 이동 메서드
     *
     * @param url 가고자하는 페이지의 url
     */
    public void goUrl(String url) {
        if (!TextUtils.isEmpty(url)) {
            mWebView.loadUrl(url);
        }
    }

    /**
     * onActivityResult : 엑티비티에서 결과값을 받았을 때 실행하는 메서드
     *
     * @param requestCode requestCode 요청한 권한 코드
     * @param resultCode  결과를 반환한 코드
     * @param data        요청에 대한 데이터
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUESTCODE_GIG_FILEUPLOAD) {
            if (mFilePathCallback != null) {
                mFilePathCallback.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, data));
                mFilePathCallback = null;
            }
        }
    }

    /**
     * onRequestPermissionsResult : 권한 요청이 있는 경우 체크 해야할 메서드
     *
     * @param requestCode 요청한 permission code
     * @return 코드
     */
    public boolean onRequestPermissionsResult(int requestCode) {
        if (requestCode == REQUESTCODE_GIG_PERMISSIONS) {
            if (!hasPermissions(mPermissions)) {
                mFilePathCallback.onReceiveValue(null);
                mFilePathCallback = null;
                for (String permission : mPermissions) {
                    if (ContextCompat.checkSelfPermission(getActivity(), permission) != PackageManager.PERMISSION_GRANTED
                            && !ActivityCompat.shouldShowRequestPermissionRationale(
                            getActivity(), permission)) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                        builder.setTitle("접근 권한 필요");
                        builder.setMessage("해당 기능을 사용하려면 접근 권한이 필요합니다. 설정에서 접근 권한을 허용해주세요.");
                        builder.setPositiveButton("설정",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        HeapInternal.capture_android_content_DialogInterface_OnClickListener_onClick(dialog, which);
                                        goAppSettings(getActivity());
                                    }
                                });
                        builder.setNegativeButton("닫기", null);
                        builder.show();
                        break;
                    }
                }
                return true;
            }

            openFileChooser();
            return true;
        }

        return false;
    }

    /**
     * refresh : webview 화면 재 실행 메서드
     */
    public void refresh() {
        if (mWebView != null) {
            mWebView.reload();
        }
    }

    /**
     * sendValidationResult : 인증에 대한 처리 결과를 전송하는 메서드
     *
     * @param source  인증 대상 값
     * @param isValid 인증 성공 여부
     */
    public void sendValidationResult(final String source, final boolean isValid) {
        // API Task : 회원정보 webview에 전송
        mWebView.post(new Runnable() {
            @Override
            public void run() {
                mWebView.loadUrl("javascript:Apro.receiveMemberInfo('" + source + "','" + (isValid ? "Y" : "N") + "','" + mServiceUserId + "')");
            }
        });
    }

    /**
     * setSavedToken : toolbox에 set하기 위한 저장된 토큰 set 메서드
     *
     * @param savedToken 저장된 토큰
     */
    public void setSavedToken(String savedToken) {
        mSavedToken = savedToken;
    }

    public class GigClient extends WebViewClient {
        public static final String SCHEME_EXTERNAL = "external://url=";

        private GigClient() {
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }

        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            super.onReceivedHttpError(view, request, errorResponse);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            if (request != null && request.getUrl() != null) {
                String url = request.getUrl().toString();
                if (!TextUtils.isEmpty(url) && url.startsWith(SCHEME_EXTERNAL)) {
                    url = url.substring(SCHEME_EXTERNAL.length());
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    getActivity().startActivity(intent);
                    return true;
                }
            }

            return super.shouldOverrideUrlLoading(view, request);
        }
    }

    public class GigChromeClient extends WebChromeClient {
        private GigChromeClient() {
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            return super.onJsAlert(view, url, message, result);
        }

        @Override
        public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
            return super.onJsConfirm(view, url, message, result);
        }

        @Override
        public void onCloseWindow(WebView window) {
            super.onCloseWindow(window);
        }

        @Override
        public boolean onShowFileChooser(WebView webView,
                                         ValueCallback<Uri[]> filePathCallback,
                                         FileChooserParams fileChooserParams) {

            mFilePathCallback = filePathCallback;

            if (hasPermissions(mPermissions)) {
                ToolBox.this.openFileChooser();
            } else {
                requestPermission(mPermissions);
            }
            return true;
        }
    }

    /**
     * ToolBox 빌더
     */
    public static final class Builder {
        public final ToolBox mToolBox = new ToolBox();

        /**
         * Activity 기반 빌더 생성
         *
         * @param currentActivity Activity
         * @param serviceUserId   Service User ID
         * @param listener        Listener
         */
        public Builder(Activity currentActivity, String serviceUserId, Listener listener) {
            this.mToolBox.mCurrentActivity = currentActivity;
            this.mToolBox.mIsActivity = true;
            init(serviceUserId, listener);
        }

        /**
         * Builder method : 생성자 메서드에서 toolbox 객체 생성 시 현재 현재 활동 Fragment와 activity인지에
         * 따라 다른 객체 생성
         *
         * @param currentFragment Fragment
         * @param serviceUserId   Service User ID
         * @param listener        Listener
         */
        public Builder(Fragment currentFragment, String serviceUserId, Listener listener) {
            this.mToolBox.mCurrentFragment = currentFragment;
            this.mToolBox.mIsActivity = false;
            init(serviceUserId, listener);
        }

        /**
         * 생성자 한번에 초기화
         * @param serviceUserId   Service User ID
         * @param listener        Listener
         */
        private void init(String serviceUserId, Listener listener) {
            this.mToolBox.mServiceUserId = serviceUserId;
            this.mToolBox.mListener = listener;
        }

        /**
         * set Debug Version
         *
         * @param value Debug Version Value
         * @return Debug Version
         */
        public Builder setDebugVersion(boolean value) {
            this.mToolBox.mIsDebugVersion = value;
            return this;
        }

        /**
         * Sets Saved Token
         *
         * @param savedToken Toolbox에 저장되는 Token 값
         * @return saveToken set
         */
        public Builder setSavedToken(String savedToken) {
            this.mToolBox.setSavedToken(savedToken);
            return this;
        }

        /**
         * toolbox instance build : 생성한 resource 객체 return
         *
         * @return 생성된 ToolBox
         * @throws IllegalArgumentException service user id is not initialized
         */
        public ToolBox build() throws IllegalArgumentException {

            if (TextUtils.isEmpty(mToolBox.mServiceUserId)) {
                throw new IllegalArgumentException("cause : require serviceUserId");
            }

            this.mToolBox.createWebView();

            return this.mToolBox;
        }
    }

    public class AProJavascriptInterface {
        private AProJavascriptInterface() {
        }

        @JavascriptInterface
        public void storeToken(String token) {
            if (mListener != null) {
                mWebView.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mIsDebugVersion) {
                            Toast.makeText(getActivity(), "storeToken (" + token + ") called", Toast.LENGTH_SHORT).show();
                        }
                        mListener.onStoreToken(token);
                    }
                });
            }
        }

        @JavascriptInterface
        public void fetchMemberInfo(String aboMemberId) {
            if (mListener != null) {
                mWebView.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mIsDebugVersion) {
                            Toast.makeText(getActivity(), "fetchMemberInfo (" + aboMemberId + ") called", Toast.LENGTH_SHORT).show();
                        }
                        mListener.onFetchMemberInfo(aboMemberId);
                    }
                });
            }
        }
    }
}

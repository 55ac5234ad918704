// Stand-in for the Kakao SDK v1 (com.kakao.sdk:auth/usermgmt), which no registry serves.
package com.kakao.auth;

import android.content.Context;

public interface IApplicationConfig {
    Context getApplicationContext();
}

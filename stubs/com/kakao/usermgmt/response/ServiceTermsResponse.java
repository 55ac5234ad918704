// Stand-in for the Kakao SDK v1 (com.kakao.sdk:auth/usermgmt), which no registry serves.
package com.kakao.usermgmt.response;

import java.util.ArrayList;
import java.util.List;

public class ServiceTermsResponse {
    private final List<ServiceTerms> allowedTerms = new ArrayList<>();

    /** tags: the allowed service-term tags, comma-separated. */
    public ServiceTermsResponse(String tags) {
        for (String tag : tags.split(",")) {
            if (!tag.trim().isEmpty()) allowedTerms.add(new ServiceTerms(tag.trim()));
        }
    }

    public List<ServiceTerms> getAllowedTerms() {
        return allowedTerms;
    }

    public static class ServiceTerms {
        private final String tag;

        ServiceTerms(String tag) {
            this.tag = tag;
        }

        public String getTag() {
            return tag;
        }
    }
}

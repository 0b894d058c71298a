package com.netflix.android.volley.toolbox;

import com.netflix.android.volley.AuthFailureError;
import com.netflix.android.volley.Request;

import java.io.IOException;
import java.util.Map;

import org.apache.http.HttpResponse;

/**
 * 스택을 이용해서 {@link Request} 에 명령하는 인터페이스
 */
public interface HttpStack {
    /**
     * 요청을 수행하고 응답을 반환한다.
     * @param request  the request to perform
     * @param additionalHeaders  a map of headers to include in the request
     * @return the HTTP response
     */
    HttpResponse performRequest(Request<?> request, Map<String, String> additionalHeaders)
            throws IOException, AuthFailureError;

}

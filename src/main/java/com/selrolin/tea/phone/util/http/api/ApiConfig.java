package com.selrolin.tea.phone.util.http.api;

/**
 * Holds the root URL shared by every ApiService path.
 */
public class ApiConfig {

    /**
     * Must end in a slash; Retrofit rejects a base URL without one.
     */
    public static final String BASE_URL = "https://shop.example/api/";

}

package com.selrolin.tea.phone.util.http.api;

/**
 * Holds the root URL shared by every ApiService path.
 */
public class ApiConfig {

    /**
     * Must end in a slash; Retrofit rejects a base URL without one. The system property tea.api.base
     * points the app at another server (the backend stand-in on this machine).
     */
    public static final String BASE_URL = System.getProperty("tea.api.base", "https://shop.example/api/");

}

/*
 * Stand-in for the answer handler of the HTTP client that the app was built with, which is not
 * served under this name: a_2 hands it each answer on the main thread.
 */
package com.c.a.a;

import org.json.JSONArray;

public interface f {
    /** An answer whose body is a JSON array. */
    void a(JSONArray responseArray);

    /** A failure: an HTTP error or a body that is no JSON array (with that body), or no answer. */
    void a(String responseString, Throwable throwable);
}

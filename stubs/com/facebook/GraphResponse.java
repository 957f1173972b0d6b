// Stand-in for the Facebook SDK's GraphResponse: the response beside the parsed Graph answer (the
// callbacks get the answer itself).
package com.facebook;

/**
 * Has no getError or getJSONObject, unlike the SDK's class.
 */
public class GraphResponse {

    GraphResponse() {
    }
}

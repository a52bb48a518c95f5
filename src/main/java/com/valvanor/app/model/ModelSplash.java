/*
 * Sends one GET request with Volley to the backend address joined with the path, then reports the
 * outcome to a PresenterSplash. If the response body begins with http, the presenter's url
 * receives it; any other body, and any error, leads to end.
 */
package com.valvanor.app.model;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.valvanor.app.presenter.PresenterSplash;

public class ModelSplash {

    private String backend = "https://app-backend.example/";

    private String path = "/YW1TbkZN/";

    public void loadModel(PresenterSplash presenter) {
        // A new queue is built for each call, using presenter.getView() as its context. Each
        // callback stops the queue once the single request finishes.
        RequestQueue queue = Volley.newRequestQueue(presenter.getView());

        StringRequest stringRequest = new StringRequest(Request.Method.GET, backend + path, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                queue.stop();
                // A null body, or any text that does not start with http, ends the flow instead of
                // passing on a URL.
                if (response != null && response.startsWith("http")) {
                    presenter.url(response);
                } else {
                    presenter.end();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                queue.stop();
                presenter.end();
            }
        });

        // The request is queued only when the combined address is non-empty; otherwise end is
        // called at once, without any network call.
        if ((backend + path).length() > 0)
        queue.add(stringRequest);
        else presenter.end();
    }

}

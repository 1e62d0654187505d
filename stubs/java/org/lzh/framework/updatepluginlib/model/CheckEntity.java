// Stand-in for the UpdatePlugin library's check request: URL, HTTP method (GET or POST) and parameters.
package org.lzh.framework.updatepluginlib.model;

import java.util.HashMap;
import java.util.Map;

public class CheckEntity {
    private String method = "GET";
    private String url;
    private final Map<String, String> params = new HashMap<>();

    public String getMethod() { return method; }
    public void setMethod(String method) { this.method = method; }
    public String getUrl() { return url; }
    public void setUrl(String url) { this.url = url; }
    public Map<String, String> getParams() { return params; }
}

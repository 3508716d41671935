/*
 * Read-only status code and link; a missing status parses to 0, the pending state.
 */
package cn.ralteno.route.bean;

/**
 * Membership status: 0 pending, 1 member, 2 refused, 4 may apply through link.
 */
public class VipBean {
    private int status;
    private String link;

    public int getStatus() {
        return status;
    }

    public String getLink() {
        return link;
    }
}

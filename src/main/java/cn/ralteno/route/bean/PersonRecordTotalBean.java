package cn.ralteno.route.bean;

import java.util.Objects;

public class PersonRecordTotalBean {

    private String nameOfRoute;

    private int total;

    public PersonRecordTotalBean(String nameOfRoute, int total) {
        this.nameOfRoute = nameOfRoute;
        this.total = total;
    }

    /**
     * Equality looks only at nameOfRoute (two null names are equal); total is ignored, so two beans
     * for one route count as duplicates.
     */
    @Override
    public boolean equals(Object obj) {
        PersonRecordTotalBean total = (PersonRecordTotalBean) obj;
        return Objects.equals(this.nameOfRoute, total.nameOfRoute);
    }

    public String getNameOfRoute() {
        return nameOfRoute;
    }

    public int getTotal() {
        return total;
    }

    public void setNameOfRoute(String nameOfRoute) {
        this.nameOfRoute = nameOfRoute;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * Hash matches equals, and a null name hashes to 0.
     */
    @Override
    public int hashCode() {
        return nameOfRoute == null ? 0 : nameOfRoute.hashCode();
    }
}

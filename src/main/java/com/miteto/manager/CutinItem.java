/*
 * Holds one immutable cut-in record; ManagerUtil.createResultIntent casts a ManagerResult to this
 * type and copies its three fields into intent extras.
 */
package com.miteto.manager;

/**
 * A cut-in for the manager app: the service that plays it, its title and its packed id.
 */
public class CutinItem implements ManagerResult {
    public final Class<?> service;
    public final String title;
    public final long data;

    public CutinItem(Class<?> service, String title, long data) {
        this.service = service;
        this.title = title;
        this.data = data;
    }
}

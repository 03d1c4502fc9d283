package com.miteto.manager;

/**
 * A result the panel hands back to the manager app in direct mode.
 */
public interface ManagerResult {
}

/*
 * Empty final class; it declares no constants or other members.
 */
package com.miteto.meteorengine;

public final class EngineConstants {
}

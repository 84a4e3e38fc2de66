// Stand-in for io.victoralbertos.jolyglot.GsonSpeaker of Jolyglot (not served by Maven Central).
package io.victoralbertos.jolyglot;

/** The JSON mapper handed to RxCache, which in the stand-in persists nothing. */
public class GsonSpeaker {
}

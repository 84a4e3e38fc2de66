/*
 * Empty event class carrying no data; only its type matters.
 */
package com.jalmelia.ljtq.ljweather.share.event;

public class CommentDeleteEvent {
}

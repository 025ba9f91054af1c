package com.melrivo.event;

/**
 * Base of the events OUtil.callEvent dispatches.
 */
public abstract class Event {

}

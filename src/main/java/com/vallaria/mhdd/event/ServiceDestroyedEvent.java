package com.vallaria.mhdd.event;

/** Posted on the EventBus when the clean service is destroyed. */
public class ServiceDestroyedEvent {
}

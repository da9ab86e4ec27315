/*
 * Stand-in for the host's message service, in process: a message published on a channel is
 * handed to each subscriber of that channel.
 */
package com.mathworks.messageservice;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

public class MessageService {
    private final Map<String, List<Consumer<Object>>> subscribers = new ConcurrentHashMap<>();

    public void publish(String channel, Object message) {
        for (Consumer<Object> subscriber : subscribers.getOrDefault(channel, List.of())) {
            subscriber.accept(message);
        }
    }

    public void subscribe(String channel, Consumer<Object> subscriber) {
        subscribers.computeIfAbsent(channel, name -> new CopyOnWriteArrayList<>()).add(subscriber);
    }
}

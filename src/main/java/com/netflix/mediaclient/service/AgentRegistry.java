/*
 * The platform's registry: the agents and the other components (such as the SessionManager) that
 * the platform registers, found by class or, for agents, by their agent name.
 */
package com.netflix.mediaclient.service;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class AgentRegistry {
    private final List<Object> components = new CopyOnWriteArrayList<>();

    public void register(Object component) {
        components.add(component);
    }

    /** The first registered component that is a {@code type}, or null. */
    public <T> T get(Class<T> type) {
        for (Object component : components) {
            if (type.isInstance(component)) {
                return type.cast(component);
            }
        }
        return null;
    }

    public <T> T getAgent(Class<T> type) {
        return get(type);
    }

    /** The agent whose getAgentName() is {@code name}, or null. */
    public Agent getAgent(String name) {
        for (BaseAgent agent : getAgents()) {
            if (agent.getAgentName().equals(name)) {
                return agent;
            }
        }
        return null;
    }

    public Agent getAgentByName(String name) {
        return getAgent(name);
    }

    /** The registered agents in the order they were registered. */
    public List<BaseAgent> getAgents() {
        List<BaseAgent> agents = new ArrayList<>();
        for (Object component : components) {
            if (component instanceof BaseAgent) {
                agents.add((BaseAgent) component);
            }
        }
        return agents;
    }
}

package com.jalvero.qdating.models;

/**
 * Sticky EventBus event naming a user (by id) whose match state changed.
 */
public class MatchResponse {

    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}

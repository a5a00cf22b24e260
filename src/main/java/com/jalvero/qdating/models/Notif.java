package com.jalvero.qdating.models;

import java.io.Serializable;

/**
 * type starts at 3 unless assigned; message and title start null.
 */
public class Notif implements Serializable {
    public int type = 3;
    public   String message;
    public   String title;
}

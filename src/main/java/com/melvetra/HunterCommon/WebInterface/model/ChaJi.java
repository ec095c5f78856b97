package com.melvetra.HunterCommon.WebInterface.model;

/** Model a page hands to Client.parseModel; no field of it is read. */
public class ChaJi {
}

package org.apache.commons.lang3;

/**
 * Traffic lights.
 */
enum Traffic { RED, AMBER, GREEN }

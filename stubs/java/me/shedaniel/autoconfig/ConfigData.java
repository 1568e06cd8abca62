// Replacement for AutoConfig's config data type.
package me.shedaniel.autoconfig;

public interface ConfigData {}

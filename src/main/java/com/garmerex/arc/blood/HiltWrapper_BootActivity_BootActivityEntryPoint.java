package com.garmerex.arc.blood;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

// Exposes BootActivity's entry point to Hilt
@EntryPoint
@InstallIn(SingletonComponent.class)
public interface HiltWrapper_BootActivity_BootActivityEntryPoint extends BootActivity.BootActivityEntryPoint {}

package com.luck.picture.lib.config;

/** Stand-in for PictureSelector 2.2.x's PictureSelectionConfig (the app only names the type). */
public final class PictureSelectionConfig {
}

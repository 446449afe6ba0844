/*
 * An index annotation lets Glide's annotation processor discover the listed library module.
 */
package com.bumptech.glide.annotation.compiler;

@Index(modules =
    "com.talravik.membersystem.utils.glide.OkHttpLibraryGlideModule"
)
public class GlideIndexer_GlideModule_com_talravik_membersystem_utils_glide_OkHttpLibraryGlideModule {}

/*
 * Pairs a cta label with a url for a promotion's read-more link.
 */
package com.garmerex.arc.model.models.promotions;

import java.io.Serializable;

import lombok.Data;

@Data
public final class PromotionMore implements Serializable {

    private final String cta;
    private final String url;
}

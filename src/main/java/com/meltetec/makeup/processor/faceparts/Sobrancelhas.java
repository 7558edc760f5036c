/*
 * Places the two brow boxes like the eye boxes, but higher and wider, by reusing Olhos.caixa.
 */
package com.meltetec.makeup.processor.faceparts;

import com.meltetec.makeup.view.FaceExtension;

public class Sobrancelhas {

    public static class Sobrancelha extends Olhos.Olho {
    }

    public static class ParametroSobrancelhas {
        public Sobrancelha direita, esquerda;
    }

    public static ParametroSobrancelhas calcular(FaceExtension face, float sx, float sy) {
        ParametroSobrancelhas p = new ParametroSobrancelhas();
        // With midPoint (100,94) and distance 40, this gives a box from (62,68), 36 by 18, so it
        // spans x 62 to 98.
        p.esquerda = Olhos.caixa(new Sobrancelha(), face, -0.95f, -0.65f, 0.9f, 0.45f, sx, sy);
        p.direita = Olhos.caixa(new Sobrancelha(), face, 0.05f, -0.65f, 0.9f, 0.45f, sx, sy);
        return p;
    }
}

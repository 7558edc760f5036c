/*
 * Places the two eye boxes around the face midpoint in units of the eye distance, then scales them
 * into another image's coordinates.
 */
package com.meltetec.makeup.processor.faceparts;

import com.meltetec.makeup.view.FaceExtension;

public class Olhos {

    public static class Olho {
        public float x, y, largura, altura;
    }

    public static class ParametroOlhos {
        public Olho esquerdo, direito;
    }

    public static ParametroOlhos calcular(FaceExtension face, float sx, float sy) {
        ParametroOlhos p = new ParametroOlhos();
        // With midPoint (100,94), distance 40 and scale 1, the left box starts at (64,86) and is
        // 32 by 16; the right one starts at x 104.
        p.esquerdo = caixa(new Olho(), face, -0.9f, -0.2f, 0.8f, 0.4f, sx, sy);
        p.direito = caixa(new Olho(), face, 0.1f, -0.2f, 0.8f, 0.4f, sx, sy);
        return p;
    }

    /**
     * At midPoint + (dx, dy) * d, l * d by a * d, d the eye distance; scaled by sx, sy.
     */
    static <T extends Olho> T caixa(T o, FaceExtension face, float dx, float dy, float l, float a, float sx, float sy) {
        // Scaling comes after the offset, so sx and sy map face coordinates onto a picture of
        // another size; the generic type lets Sobrancelhas fill its own subclass.
        float d = face.eyesDistance;
        o.x = (face.midPoint.x + dx * d) * sx;
        o.y = (face.midPoint.y + dy * d) * sy;
        o.largura = l * d * sx;
        o.altura = a * d * sy;
        return o;
    }
}

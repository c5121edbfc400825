/*
 * Returns the stress segment of a stress and body-energy pair and ignores the nullable body-energy
 * part; it serves as a mapping function.
 */
package sony.wena.ui.activitylog

import sony.wena.models.entity.activitylog.BodyEnergy
import sony.wena.models.entity.activitylog.Stress

/*
 * ストレスと体力のペアからストレスのセグメントを取り出す
 */
internal object StressSegmentSelector4 : (Pair<Stress.Segment, BodyEnergy.Segment?>) -> Stress.Segment {

    override fun invoke(pair: Pair<Stress.Segment, BodyEnergy.Segment?>): Stress.Segment = pair.first
}

package app.remoteconfig

import ixvelio.app.remove.data.PremiumPlan

/**
 * Carries the generic list type for JSON parsing of the plans.
 */
class PremiumPlansType : wf.a_2<List<PremiumPlan>?>()

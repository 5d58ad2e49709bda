/*
 * Gives Gson a type token for reading a JSON array as a list of PremiumPlan.
 */
package app.remoteconfig

import com.google.gson.reflect.TypeToken
import ixvelio.app.remove.data.PremiumPlan

class PremiumPlansType : TypeToken<List<PremiumPlan>?>()

/*
 * Opens one IDE dialog named by an external command-line request and reports the outcome as a
 * CliResult. The constructor takes the requested dialog name and a ShowDialogStarter. execute
 * compares that name with entries of a string table held in the companion object. The table is
 * filled once when the class loads, and each entry is decoded lazily on first use. Some names open
 * the settings or plugin dialog for the default project directly, others hand an action id to the
 * starter, and any other name shows an error dialog and returns exit code 1.
 */
package com.jetbrains.rdserver.unattendedHost

import com.intellij.CommonBundle
import com.intellij.ide.CliResult
import com.intellij.ide.actions.ShowSettingsUtilImpl
import com.intellij.ide.plugins.PluginManagerConfigurable
import com.intellij.openapi.components.ComponentManagerEx
import com.intellij.openapi.options.ShowSettingsUtil
import com.intellij.openapi.project.ProjectManager
import com.intellij.openapi.ui.Messages
import com.intellij.util.application

/**
 * requestedDialog may be null, and a null name always ends in the else branch of execute.
 */
internal class ProcessExternalCommandLineAction(private val requestedDialog : String?, private val starter : ShowDialogStarter) {
  companion object
  {
    // Holds 17 entries, filled in order by the init block below; an index past 16 throws when
    // accessed.
    private val encryptedStrings: Array<String?> = kotlin.arrayOfNulls<String?>(17)
    // Cache parallel to encryptedStrings; a slot stays null until decodeString first decodes that
    // index.
    private val decodedStrings: Array<String?> = kotlin.arrayOfNulls<String?>(17)
  
    // Unpacks the string table from two packed chunks; every entry is masked with the chunk key
    // and a 7-step pattern, and the char after an entry gives the length of the next one.
    init
    {
      var encryptedStringIndex: Int = 0
      var resourceChunk: String = ""
      var decodedStringLength: Int = 8
      var resourceChunkStartIndex: Int = -1
      var chunkKey: Int = 24
      var isLastChunk: Boolean = false
      while(true)
      {
        // Steps past the length char of the previous entry, or from -1 to 0 at the start of a
        // chunk.
        resourceChunkStartIndex++
        val keyChar: CharArray = resourceChunk.substring(resourceChunkStartIndex, resourceChunkStartIndex + decodedStringLength).toCharArray()
        var resourceCharIndex: Int = 0
        do
        {
          // The mask repeats every 7 chars, so positions 0 and 7 of an entry get the same mask for
          // a given chunkKey.
          val xorKey: Int = when (resourceCharIndex % 7) {0->87; 1->18; 2->76; 3->112; 4->60; 5->42; else->70}
          keyChar[resourceCharIndex] = (keyChar[resourceCharIndex].code xor (chunkKey xor xorKey)).toChar()
          resourceCharIndex++
        } while(resourceCharIndex < keyChar.size)
        encryptedStrings[encryptedStringIndex++] = String(keyChar).intern()
        resourceChunkStartIndex = resourceChunkStartIndex + decodedStringLength
        if(resourceChunkStartIndex<resourceChunk.length)
        {
          // The char right after an entry holds the next entry's length, which is why the
          // increment at the loop top skips one char.
          decodedStringLength = resourceChunk[resourceChunkStartIndex].code
        }
        else if(isLastChunk)
        {
          break
        }
        else
        {
          resourceChunk = ""
          decodedStringLength = 2
          // Reset to -1 so the increment at the loop top starts the second chunk at index 0.
          resourceChunkStartIndex = -1
          chunkKey = 63
          isLastChunk = true
        }
      }
    }
    
    // Decodes one entry of the string table on first use and caches it.
    private fun decodeString(id: Int, seed: Int, key: Int): String
    {
      // Mixes id and key with a constant and keeps the low 16 bits; the result must fall in 0..16
      // or the array access throws.
      val index: Int = (id xor key xor 0xfffff493.toInt()) and 0xffff
      if(decodedStrings[index]==null)
      {
        val keyChar: CharArray = encryptedStrings[index]!!.toCharArray()
        // The low 8 bits of the entry's first char select a value from this table, and that value
        // offsets both starting masks below.
        val xorKey: Int = when (keyChar[0].code and 0xff) {0->175; 1->67; 2->249; 3->167; 4->138; 5->35; 6->99; 7->183; 8->15; 9->27; 10->213; 11->59; 12->205; 13->194; 14->254; 15->187; 16->23; 17->22; 18->76; 19->50; 20->103; 21->52; 22->123; 23->71; 24->121; 25->115; 26->223; 27->208; 28->96; 29->143; 30->94; 31->92; 32->152; 33->216; 34->8; 35->83; 36->25; 37->161; 38->130; 39->10; 40->126; 41->235; 42->85; 43->197; 44->110; 45->173; 46->26; 47->168; 48->174; 49->170; 50->253; 51->198; 52->54; 53->200; 54->44; 55->150; 56->98; 57->70; 58->158; 59->127; 60->36; 61->39; 62->93; 63->9; 64->64; 65->3; 66->247; 67->11; 68->190; 69->28; 70->53; 71->73; 72->185; 73->255; 74->80; 75->29; 76->75; 77->62; 78->0; 79->136; 80->178; 81->181; 82->82; 83->12; 84->57; 85->2; 86->95; 87->72; 88->172; 89->230; 90->106; 91->45; 92->113; 93->61; 94->218; 95->14; 96->199; 97->5; 98->179; 99->248; 100->117; 101->156; 102->89; 103->124; 104->33; 105->30; 106->207; 107->215; 108->221; 109->184; 110->43; 111->165; 112->163; 113->155; 114->162; 115->13; 116->139; 117->171; 118->151; 119->63; 120->196; 121->245; 122->146; 123->159; 124->104; 125->18; 126->1; 127->232; 128->164; 129->160; 130->149; 131->237; 132->191; 133->65; 134->212; 135->148; 136->24; 137->128; 138->166; 139->87; 140->137; 141->180; 142->226; 143->84; 144->140; 145->88; 146->211; 147->154; 148->206; 149->132; 150->131; 151->81; 152->100; 153->244; 154->246; 155->108; 156->251; 157->66; 158->49; 159->202; 160->38; 161->102; 162->112; 163->250; 164->74; 165->46; 166->224; 167->135; 168->176; 169->129; 170->233; 171->42; 172->195; 173->91; 174->68; 175->239; 176->192; 177->182; 178->169; 179->114; 180->107; 181->51; 182->193; 183->214; 184->6; 185->40; 186->203; 187->32; 188->141; 189->217; 190->234; 191->17; 192->21; 193->201; 194->225; 195->242; 196->122; 197->125; 198->236; 199->238; 200->134; 201->16; 202->19; 203->222; 204->4; 205->133; 206->145; 207->90; 208->31; 209->119; 210->219; 211->101; 212->228; 213->118; 214->177; 215->210; 216->34; 217->243; 218->220; 219->120; 220->69; 221->204; 222->209; 223->252; 224->86; 225->79; 226->111; 227->41; 228->78; 229->227; 230->77; 231->229; 232->47; 233->157; 234->116; 235->37; 236->240; 237->105; 238->186; 239->20; 240->142; 241->153; 242->231; 243->144; 244->60; 245->48; 246->7; 247->58; 248->97; 249->241; 250->189; 251->147; 252->188; 253->56; 254->55; else->109}
        val xorKey1: Int = seed xor key
        // Both masks start from a byte of seed xor key minus the table value, wrapped into 0..255;
        // for example, 10 minus 20 gives -10, and adding 256 gives 246.
        var xorKey0: Int = (xorKey1 and 0xff) - xorKey
        if (xorKey0 < 0) xorKey0 += 256
        var xorKey2: Int = ((xorKey1 and 0xffff) ushr 8) - xorKey
        if(xorKey2<0)
        {
          xorKey2 = xorKey2 + 256
        }
        for(i in keyChar.indices)
        {
          // Even and odd positions each use their own running mask, so each decoded char depends
          // on every earlier char of the same parity.
          if(i % 2==0)
          {
            keyChar[i] = (keyChar[i].code xor xorKey0).toChar()
            // Rotates the mask right by 3 within 8 bits and mixes in the decoded char; for
            // example, mask 1 rotates to 32 before the xor.
            xorKey0 = (((xorKey0 ushr 3) or (xorKey0 shl 5)) xor keyChar[i].code) and 0xff
          }
          else
          {
            keyChar[i] = (keyChar[i].code xor xorKey2).toChar()
            xorKey2 = (((xorKey2 ushr 3) or (xorKey2 shl 5)) xor keyChar[i].code) and 0xff
          }
        }
        // Interning and caching mean later calls for the same index skip decoding and return the
        // same String.
        decodedStrings[index] = String(keyChar).intern()
      }
      return decodedStrings[index]!!
    }
  }
  suspend fun execute(): CliResult {
    // toInt keeps only the low 32 bits of this Long, and every decodeString call in execute uses
    // the same key.
    val decodeKey = 97497933455576L
    UnattendedHostRemoteControlHandler.controlFlags()
    // Matching uses equals against decoded entries, so a null requestedDialog matches none of
    // them.
    when (requestedDialog) {
      decodeString(2119139760 - 11621, -2119139760 - -14366, decodeKey.toInt()) -> {
        // Suspends until the ProjectManager service is available, then uses the default project
        // because no open project is required.
        val project = (application as ComponentManagerEx).getServiceAsync(ProjectManager::class.java).defaultProject
        ShowSettingsUtil.getInstance().showSettingsDialog(project, *ShowSettingsUtilImpl.getConfigurableGroups(project, true))
        return CliResult.OK
      }
      // The starter branches ignore invokeAction's result and fall through to the final return of
      // CliResult.OK.
      decodeString(2119139760 - 11623, 2119139760 - 7975, decodeKey.toInt()) -> starter.invokeAction(decodeString(2119139760 - 11630, 2119139760 - 32228, decodeKey.toInt()))
      decodeString(2119139760 - 11624, -2119139760 - -4139, decodeKey.toInt()) -> starter.invokeAction(decodeString(2119139760 - 11631, 2119139760 - 1082, decodeKey.toInt()))
      decodeString(2119139760 - 11622, 2119139760 - 3557, decodeKey.toInt()) -> {
        val project = (application as ComponentManagerEx).getServiceAsync(ProjectManager::class.java).defaultProject
        val configurable = PluginManagerConfigurable()
        try {
          ShowSettingsUtil.getInstance().editConfigurable(project, configurable)
        } finally {
          configurable.disposeUIResources()
        }

        return CliResult.OK
      }
      decodeString(2119139760 - 11617, -2119139760 - -13021, decodeKey.toInt()) -> starter.invokeAction(decodeString(2119139760 - 11632, -2119139760 - -16465, decodeKey.toInt()))
      else ->   {
        // Both the message key and the fallback text for a null name come from the table; the
        // requested name is passed as the message argument.
        val errorMsg = CodeWithMeUnattendedHostBundle.message(decodeString(2119139760 - 11625, 2119139760 - 1895, decodeKey.toInt()), requestedDialog ?: decodeString(2119139760 - 11626, -2119139760 - -16417, decodeKey.toInt()))
        Messages.showErrorDialog(errorMsg, CommonBundle.message(decodeString(2119139760 - 11627, 2119139760 - 5789, decodeKey.toInt())))
        // Returns exit code 1 with the same text that the error dialog showed.
        return CliResult(1, errorMsg)
      }
    }
    // Reached only after one of the starter branches.
    return CliResult.OK
  }
}

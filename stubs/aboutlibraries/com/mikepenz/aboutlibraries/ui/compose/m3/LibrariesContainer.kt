// Stand-in for com.mikepenz:aboutlibraries-compose-m3 (LibrariesContainer): a Material 3 list with one
// row per library (name, version, licence names).
package com.mikepenz.aboutlibraries.ui.compose.m3

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.mikepenz.aboutlibraries.Libs

@Composable
fun LibrariesContainer(libraries: Libs?, modifier: Modifier = Modifier) {
    val list = libraries?.libraries ?: emptyList()
    LazyColumn(modifier = modifier) {
        items(list, key = { it.uniqueId }) { library ->
            Column(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 12.dp)) {
                Text(library.name, style = MaterialTheme.typography.titleMedium)
                library.artifactVersion?.let { Text(it, style = MaterialTheme.typography.bodySmall) }
                if (library.licenses.isNotEmpty()) {
                    Text(library.licenses.joinToString { it.name }, style = MaterialTheme.typography.bodyMedium)
                }
            }
            HorizontalDivider()
        }
    }
}

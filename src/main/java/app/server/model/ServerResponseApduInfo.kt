/*
 * Groups an ordered list of ServerResponseApduBlock under an apduListIndex and apduListId, both
 * strings.
 */
package app.server.model

data class ServerResponseApduInfo(
    val apduListIndex: String,
    val apduListId: String,
    val apduBlockList: List<ServerResponseApduBlock>
)
